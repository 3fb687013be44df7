package com.sdk;

import com.sdk.interf.ISdkAdCallback;

import unnamed.AdEventListener;
import unnamed.AdCallbackListener;
import unnamed.AdListener;
import unnamed.Logger;
import unnamed.RewardItem;

/**
 * Adapts ad events to ISdkAdCallback and tags each with the position given at creation. If the
 * callback is null, events are dropped, and only close and reward are logged.
 */
public class LoadAdListenerImpl implements AdCallbackListener {
    private ISdkAdCallback sdkCallback;
    private int positon;

    private LoadAdListenerImpl(ISdkAdCallback sdkCallback, int pos) {
        this.sdkCallback = sdkCallback;
        this.positon = pos;
    }

    /**
     * The callback may be null. Each event handler checks it before forwarding.
     */
    public static LoadAdListenerImpl create(ISdkAdCallback callback, int pos) {
        return new LoadAdListenerImpl(callback, pos);
    }

    @Override
    public void onAdClosed(AdEventListener adListener) {
        Logger.debug(SdkCenter.TAG,"onAdClosed: " + positon);
        if (null != sdkCallback) {
            sdkCallback.OnAdClosed(positon);
        }
    }

    @Override
    public void onAdFail(AdListener adCallback) {
        // Failures are forwarded without a log line, unlike close and reward.
        if (null != sdkCallback) {
            sdkCallback.OnAdFail(positon);
        }
    }

    @Override
    public void onRewarded(AdEventListener adListener, RewardItem reward) {
        Logger.debug(SdkCenter.TAG,"onRewarded: " + positon);
        if (null != sdkCallback) {
            sdkCallback.OnRewarded(positon);
        }
    }

    @Override
    public void onAdClicked(AdEventListener adListener) {
        if (null != sdkCallback) {
            sdkCallback.OnAdClick(positon);
        }
    }
}
