/*
 * Stand-in for the obfuscated ImmersionBar class "g" of the game's build: hands on to the served
 * ImmersionBar (com.geyifeng.immersionbar:immersionbar:3.2.2).
 */
package com.gyf.immersionbar;

import android.app.Activity;

public class g {
    /**
     * The activity's notch height in pixels, 0 where the screen has none.
     */
    public static int a(Activity activity) {
        return NotchUtils.getNotchHeight(activity);
    }
}
