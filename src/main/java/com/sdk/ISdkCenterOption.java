/*
 * Callbacks the SDK can make into the game; both defaults hand this to the same-named static
 * method of SdkCenterOptionDefaults, so an implementer overrides only what it needs.
 */
package com.sdk;

/**
 * What the game hands to SdkCenter.setActivity. Each callback defaults to SdkCenterOptionDefaults.
 */
public interface ISdkCenterOption {
    default void sdkPauseGame() {
        SdkCenterOptionDefaults.sdkPauseGame(this);
    }

    default void sdkResumeGame() {
        SdkCenterOptionDefaults.sdkResumeGame(this);
    }
}
