/*
 * Stand-in for the ad unit activity of the Unity ads SDK (not served here): a plain Activity, as
 * far as ActivityHolder needs it.
 */
package com.unity3d.splash.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
