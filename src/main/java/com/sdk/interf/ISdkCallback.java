package com.sdk.interf;

/**
 * The game's app callback, kept by SdkCenter.SetAppCallbak.
 */
public interface ISdkCallback {
}
