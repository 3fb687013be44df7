/*
 * Each init call queues one task. That task gets the controller of each listed position, gives it
 * the activity and starts its load; ready turns true after the loop and stays true from then on.
 */
package unnamed;

import android.app.Activity;

import com.sdk.R;

/**
 * Loads the ads of the positions in R.array.sdk_preload_positions once the game has started.
 */
public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    /**
     * Volatile, so threads other than the preload task see the flag once the loop has finished.
     */
    private volatile boolean ready;

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    /**
     * Queued, so the loads run after the rest of the game's start (GameInitializer starts the ad
     * network). The ad network answers each load before it returns, so once the loop is through,
     * every preload is filled or failed.
     */
    public void init(Activity activity) {
        TaskRunner.execute(() -> {
            for (int position : activity.getResources().getIntArray(R.array.sdk_preload_positions)) {
                AdController controller = AdManager.getInstance().getController(position);
                // The activity must be set before load, because load reads the app's version code
                // through it.
                controller.setActivity(activity);
                controller.load();
            }
            ready = true;
        });
    }

    public boolean isReady() {
        return ready;
    }
}
