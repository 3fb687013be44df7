/*
 * Drives the share flow for one game listener. enterShare has the listener show an ad and reports
 * entry when the ad ends. startShareScene opens a chooser with the store page and marks a share as
 * started, and checkShare turns that mark into one counted return. Every entry point does nothing
 * while any named switch holds false, and destroy clears the listener so later callbacks go
 * nowhere.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sdk.utils.SdkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The share flow: EnterShare shows an ad and then lets the game in; the share scene shares the
 * app's store page, and the player's return from it is counted (CountingStore) and told to the
 * game. While any share switch is off, the flow neither enters nor shares.
 */
public class ShareManager {
    public interface Listener {
        void showAd(int type, Runnable onClose);

        void onEnterShare(int startType);

        void onShareBack(int shareCount);
    }

    private static final ShareManager INSTANCE = new ShareManager();

    /**
     * Names that were never set do not count, so an empty map leaves the flow on; for example,
     * {a=true, b=false} stays off until b is set true.
     */
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    private volatile Listener listener;
    private volatile CountingStore store;
    private volatile boolean shareStarted;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSwitch(boolean state, String name) {
        switches.put(name, state);
    }

    public void startShareScene(Activity activity) {
        if (!isOn()) {
            return;
        }
        store = new CountingStore(activity);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, SdkUtils.storePage(activity));
        activity.startActivity(Intent.createChooser(share, null));
        shareStarted = true;
    }

    /**
     * Shows an ad of adType, then tells the game it may enter the share from startType.
     */
    public void enterShare(int adType, int startType) {
        // The listener is read once into a local, so a concurrent destroy() cannot clear it
        // between the check and the call.
        Listener l = listener;
        if (l == null || !isOn()) {
            return;
        }
        l.showAd(adType, () -> {
            // The listener is read again when the ad ends, so a destroy during the ad stops the
            // callback.
            Listener now = listener;
            if (now != null) {
                now.onEnterShare(startType);
            }
        });
    }

    /**
     * After a share was started, counts the return from it and tells the game.
     */
    public void checkShare() {
        Listener l = listener;
        if (!shareStarted || l == null) {
            return;
        }
        // The flag is cleared before counting, so a second call without a new share is ignored.
        shareStarted = false;
        store.addToCount(1);
        l.onShareBack(store.getCount());
    }

    public void destroy() {
        listener = null;
    }

    private boolean isOn() {
        return !switches.containsValue(false);
    }
}
