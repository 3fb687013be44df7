/*
 * Gates Android log output on the "log" switch, which is rechecked on every call, so turning the
 * tag on or off changes logging without a restart.
 */
package unnamed;

import android.util.Log;

/**
 * Writes to the Android log only while the "log" switch (FeatureSwitch) is on.
 */
public final class Logger {
    private Logger() {}

    public static boolean isEnabled() {
        return FeatureSwitch.isEnabled("log");
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isEnabled()) {
            Log.i(tag, msg);
        }
    }
}
