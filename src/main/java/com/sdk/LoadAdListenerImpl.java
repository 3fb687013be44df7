/*
 * Adapts the ad controller's listener events into calls on an ISdkAdCallback for one fixed ad
 * position. Each event forwards the stored position and ignores the listener argument and the
 * reward item. A null callback makes every event a no-op apart from logging. Only close and reward
 * events are logged.
 */
package com.sdk;

import com.sdk.interf.ISdkAdCallback;

import unnamed.AdEventListener;
import unnamed.AdCallbackListener;
import unnamed.AdListener;
import unnamed.Logger;
import unnamed.RewardItem;

public class LoadAdListenerImpl implements AdCallbackListener {
    private ISdkAdCallback sdkCallback;
    /**
     * The position is bound once at creation and reported back with every event, so one wrapped
     * callback can tell its ad slots apart.
     */
    private int position;

    private LoadAdListenerImpl(ISdkAdCallback sdkCallback, int pos) {
        this.sdkCallback = sdkCallback;
        this.position = pos;
    }

    /**
     * Instances come only from this factory. Each call builds a fresh wrapper, so a new callback
     * or position needs a new instance.
     */
    public static LoadAdListenerImpl create(ISdkAdCallback callback, int pos) {
        return new LoadAdListenerImpl(callback, pos);
    }

    @Override
    public void onAdClosed(AdEventListener adListener) {
        Logger.debug(SdkCenter.TAG,"onAdClosed: " + position);
        if (null != sdkCallback) {
            sdkCallback.OnAdClosed(position);
        }
    }

    @Override
    public void onAdFail(AdListener adListener) {
        if (null != sdkCallback) {
            sdkCallback.OnAdFail(position);
        }
    }

    @Override
    public void onRewarded(AdEventListener adListener, RewardItem reward) {
        Logger.debug(SdkCenter.TAG,"onRewarded: " + position);
        if (null != sdkCallback) {
            sdkCallback.OnRewarded(position);
        }
    }

    @Override
    public void onAdClicked(AdEventListener adListener) {
        if (null != sdkCallback) {
            sdkCallback.OnAdClick(position);
        }
    }
}
