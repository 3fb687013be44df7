/*
 * Receives ad outcomes from AdController, which passes itself as the AdEventListener or AdListener
 * argument; onRewarded gets a fresh RewardItem every time.
 */
package unnamed;

/**
 * What an AdController tells about its ads.
 */
public interface AdCallbackListener {
    void onAdClosed(AdEventListener adListener);

    void onAdFail(AdListener adListener);

    void onRewarded(AdEventListener adListener, RewardItem reward);

    void onAdClicked(AdEventListener adListener);
}
