package com.sdk;

/**
 * Default implementations for ISdkCenterOption callbacks.
 */
public final class SdkCenterOptionDefaults {
    /**
     * Holds only static defaults and is not instantiable.
     */
    private SdkCenterOptionDefaults() {}

    /**
     * Default leaves the game running and ignores the option.
     */
    public static void sdkPauseGame(ISdkCenterOption option) {
        // no-op
    }

    public static void sdkResumeGame(ISdkCenterOption option) {
        // no-op
    }
}
