/*
 * Persists the number of shown ads in the "sdk_ad_times" preference file through Prefs, so the
 * count outlives a restart of the app.
 */
package unnamed;

import android.content.Context;

/**
 * How many ads were shown, kept across restarts of the app.
 */
public class AdTimesStore {
    private static final String TIMES = "times";

    private final Prefs prefs;

    private AdTimesStore(Context context) {
        prefs = PrefsProvider.get(context, "sdk_ad_times");
    }

    public static AdTimesStore of(Context context) {
        return new AdTimesStore(context);
    }

    public int getTimes() {
        // Returns 0 when no count has ever been stored.
        return prefs.getInt(TIMES, 0);
    }

    void addTime() {
        // Package-private; AdController calls it once for each shown ad.
        prefs.putInt(TIMES, getTimes() + 1);
    }
}
