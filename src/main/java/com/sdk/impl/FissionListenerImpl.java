/*
 * Adapter that serves ShareManager: requests to show an ad go to the IOption given at creation,
 * and notices of entering a share or coming back from one go to the game's ISdkFissionCallback.
 * create fixes both, and neither changes afterwards.
 */
package com.sdk.impl;

import com.sdk.interf.ISdkFissionCallback;

import unnamed.ShareManager;

/**
 * Joins the share flow to the game: ads through the option, news through the callback. A null
 * callback drops the news.
 */
public class FissionListenerImpl implements ShareManager.Listener {
    public interface IOption {
        /**
         * Shows an ad of type; onClose runs once it is closed or failed.
         */
        void showAd(int type, Runnable onClose);
    }

    private final ISdkFissionCallback callback;
    private final IOption option;

    private FissionListenerImpl(ISdkFissionCallback callback, IOption option) {
        this.callback = callback;
        this.option = option;
    }

    public static FissionListenerImpl create(ISdkFissionCallback callback, IOption option) {
        return new FissionListenerImpl(callback, option);
    }

    @Override
    public void showAd(int type, Runnable onClose) {
        // Unlike callback, option is used with no null check, so create needs a non-null option
        // whenever the share flow can ask for an ad.
        option.showAd(type, onClose);
    }

    @Override
    public void onEnterShare(int startType) {
        // startType passes through unchanged; with no callback set, the notice is dropped.
        if (callback != null) {
            callback.OnEnterShare(startType);
        }
    }

    @Override
    public void onShareBack(int shareCount) {
        if (callback != null) {
            callback.OnShareBack(shareCount);
        }
    }
}
