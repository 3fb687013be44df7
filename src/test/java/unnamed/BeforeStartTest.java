/*
 * Checks that SdkCenter calls made before any context, before OnGameInit and with no server
 * running neither throw nor report success. A plain Activity is used, so none of the example
 * game's start-up runs.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sdk.SdkCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the server stand-in down, calls before the game's start fail quietly. */
@RunWith(RobolectricTestRunner.class)
public class BeforeStartTest {
    private final SdkCenter sdk = SdkCenter.sInstance;

    @Test
    public void callsBeforeTheStartAndWithTheServerDownFailQuietly() throws Exception {
        sdk.Statics512("early", "a=1");
        assertNull("no context yet: the event is dropped", EventFactory.getInstance());
        // Neither loading readiness nor server time exists before the start.
        assertFalse(sdk.IsLoadingReady());
        assertFalse(sdk.HadInitNtpTime());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setActivity(activity, null, null);
        sdk.Statics512("offline", "a=1");
        List<String> heard = new ArrayList<>();
        sdk.Load2ShowRewardAd(3, "", TestHost.adCallback(heard));
        TestHost.drain();
        // The failed load still reaches the callback as "fail 3" instead of being lost.
        assertEquals("OnGameInit never ran: the ad network is not started", asList("fail 3"), heard);

        sdk.OnGameInit();
        sdk.PostAbRequest("cmd=level&keys=hard");
        TestHost.drain();
        assertTrue(sdk.IsLoadingReady());
        // Loading is ready after OnGameInit, but the clock stays unsynced because no server
        // answers.
        assertFalse(sdk.HadInitNtpTime());
        assertEquals("", sdk.GetAbContent("hard"));
        assertTrue(Connectivity.getInstance().isOffline());
        // With no server answer the offset stays 0, so CountingStore's now() is the device clock.
        assertEquals(System.currentTimeMillis(), new CountingStore(activity).now(), 1000);
    }
}
