/*
 * Reads each switch afresh from the log level of tag "SdkSwitch_" plus its name on every call, so
 * a changed level takes effect at once.
 */
package unnamed;

import android.util.Log;

/**
 * Switches a tester turns on without rebuilding: a switch is on while its log tag is loggable at
 * DEBUG, e.g. {@code adb shell setprop log.tag.SdkSwitch_abtest DEBUG}. All are off by default.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {}

    public static boolean isEnabled(String name) {
        return Log.isLoggable("SdkSwitch_" + name, Log.DEBUG);
    }
}
