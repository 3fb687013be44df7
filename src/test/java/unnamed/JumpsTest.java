/*
 * Checks that SdkCenter's jump calls start the expected intents, and that its device queries
 * follow the Robolectric shadows as the test changes them. No test server is started here.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sdk.SdkCenter;
import com.sdk.example.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** Jumps out of the game and facts about the device. */
@RunWith(RobolectricTestRunner.class)
public class JumpsTest {
    private final SdkCenter sdk = SdkCenter.sInstance;
    private GameActivity host;

    @Before
    public void startHost() throws Exception {
        host = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestHost.drain();
    }

    @Test
    public void pagesStorePageAndMailOpen() throws Exception {
        sdk.Jump2PrivacyCenter();
        sdk.Jump2TermsUseCenter();
        sdk.Jump2GpMark();
        sdk.Jump2Email();
        sdk.Jump2EmailForReal();
        // One drain lets every queued jump start its activity before they are read back.
        TestHost.drain();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent mail = app.getNextStartedActivity(); // the latest first
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        // Jump2Email wraps a send intent carrying the mail address in a chooser, while
        // Jump2EmailForReal sends straight to a mailto address.
        Intent send = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The store page, terms page and privacy page follow, in reverse of the call order.
        assertEquals("https://play.google.com/store/apps/details?id=com.sdk", app.getNextStartedActivity().getDataString());
        assertEquals("https://example.com/terms", app.getNextStartedActivity().getDataString());
        assertEquals("https://example.com/privacy", app.getNextStartedActivity().getDataString());
        assertEquals("support@example.com", sdk.GetEmail());
    }

    @Test
    public void deviceFacts() {
        // The default test screen has no notch, which gives 0.
        assertEquals(0, sdk.GetNotchScreen());

        assertFalse(sdk.IsUpdateUser());
        PackageInfo info = shadowOf(host.getPackageManager()).getInternalMutablePackageInfo("com.sdk");
        // Moving lastUpdateTime 1000 ms past firstInstallTime makes the install look updated, as
        // UserUpdateChecker compares those two times.
        info.lastUpdateTime = info.firstInstallTime + 1000;
        assertTrue(sdk.IsUpdateUser());

        assertTrue(sdk.IsNetworkOk());
        // Removing the active network makes IsNetworkOk false at once, because it is read on each
        // call.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(sdk.IsNetworkOk());

        assertFalse(sdk.NeedLog());
        // While the log switch is off, nothing is logged under SdkCenter.TAG; once it is on,
        // NeedLog's first line reports its result.
        assertTrue(ShadowLog.getLogsForTag(SdkCenter.TAG).isEmpty());
        ShadowLog.setLoggable("SdkSwitch_log", Log.DEBUG);
        assertTrue(sdk.NeedLog());
        assertEquals("NeedLog: true", ShadowLog.getLogsForTag(SdkCenter.TAG).get(0).msg);
    }
}
