/*
 * Game-facing ad calls, each keyed by an int ad position. The show and load-and-show calls take a
 * statistics string and, in most forms, an ISdkAdCallback, and several of them return a boolean
 * result.
 */
package com.sdk.interf;

public interface ISdkAd {
    boolean HadCache(int position);

    void LoadRewardAd(int position);

    void Load2ShowRewardAd(int position, String staticsStr, ISdkAdCallback sdkCallback);

    boolean ShowRewardAd(int position, String staticsStr, ISdkAdCallback sdkCallback);

    boolean ShowAd(int position, String staticsStr, ISdkAdCallback sdkCallback);

    void LoadAd(int position);

    boolean Load2ShowAd(int position, String staticsStr, ISdkAdCallback sdkCallback);

    boolean Load2ShowAd(int position, String staticsStr);

    int GetAdTimes();

    void AdPageShow(int type, String staticsStr);

    void AdPageClick(int type, String staticsStr);

    boolean IsLoadingReady();
}
