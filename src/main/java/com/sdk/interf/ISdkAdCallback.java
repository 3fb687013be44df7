package com.sdk.interf;

public interface ISdkAdCallback {
    void OnAdFail(int positon);

    void OnAdClosed(int positon);

    void OnAdClick(int positon);

    void OnRewarded(int positon);
}
