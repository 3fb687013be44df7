/*
 * Holds one static AdUnitActivity reference, replaced by each setActivity call, and an orientation
 * value starting at -1 that getOrientation returns.
 */
package unnamed;

import com.unity3d.splash.services.ads.adunit.AdUnitActivity;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ActivityHolder {

    private static AdUnitActivity activity = null;

    private static int orientation = -1;

    public static int getOrientation() {
        return orientation;
    }


    public static void setActivity(AdUnitActivity activity) {
        ActivityHolder.activity = activity;
    }

}
