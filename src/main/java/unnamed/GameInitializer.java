/*
 * Runs start-up in order: the ad network with its app key from resources, then the event factory,
 * whose first creation calls setServer on Connectivity, then the time sync with the server.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.sdk.R;

/**
 * Starts what the game's start needs: the ad network, the event factory and the server time.
 */
public class GameInitializer {
    private static final GameInitializer INSTANCE = new GameInitializer();

    public static GameInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        IronSource.init(activity, activity.getString(R.string.sdk_ad_app_key));
        EventFactory.create(activity);
        Connectivity.getInstance().syncTime();
    }
}
