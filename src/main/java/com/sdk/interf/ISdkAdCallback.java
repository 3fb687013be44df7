/*
 * Ad outcomes for the game; every method receives the position the ad was asked for.
 */
package com.sdk.interf;

public interface ISdkAdCallback {
    void OnAdFail(int position);

    void OnAdClosed(int position);

    void OnAdClick(int position);

    void OnRewarded(int position);
}
