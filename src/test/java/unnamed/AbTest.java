/*
 * Tests A/B answers and server time through SdkCenter, with the test server's clock one hour ahead
 * so server time differs from device time. Each test starts the example game activity, whose start
 * syncs the time, and drains before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.sdk.SdkCenter;
import com.sdk.example.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A/B answers and the server's time, the server's clock an hour apart from the device's. */
@RunWith(RobolectricTestRunner.class)
public class AbTest {
    private static final long HOUR = 3_600_000;
    private final SdkCenter sdk = SdkCenter.sInstance;

    @Before
    public void startHost() throws Exception {
        // The server starts before the activity, so the start-up time sync already sees the
        // one-hour offset.
        TestHost.startServer(HOUR);
        Robolectric.buildActivity(GameActivity.class).setup();
        TestHost.drain();
    }

    @Test
    public void answerReachesTheListenersOfItsCmdOnly() throws Exception {
        List<String> heard = new ArrayList<>();
        sdk.AddAbListener("level", (cmd, content) -> heard.add(content));
        sdk.AddAbListener("shop", (cmd, content) -> heard.add(cmd));
        sdk.PostAbRequest("cmd=level&keys=hard,easy");
        TestHost.drain();
        // Only the "level" listener fires; the "shop" one, which would add its cmd, stays silent.
        assertEquals(1, heard.size());
        JSONObject content = new JSONObject(heard.get(0));
        assertEquals(2, content.length());
        assertTrue(content.getJSONObject("hard").getString("group").matches("[AB]"));
        // Answers are also kept per key, and a key never asked for reads as an empty string.
        assertEquals(content.getJSONObject("easy").toString(), sdk.GetAbContent("easy"));
        assertEquals("", sdk.GetAbContent("never"));
    }

    @Test
    public void timeFollowsTheServerUnlessLocalAndSwitchesTurnOn() {
        assertTrue(sdk.HadInitNtpTime());
        assertEquals(System.currentTimeMillis() + HOUR, sdk.GetCurrentNtpTime(), 5000);
        ShadowLog.setLoggable("SdkSwitch_local", Log.DEBUG);
        // With the "local" switch on, the device clock wins over the synced offset. The 5000 ms of
        // slack absorbs the time the test takes to run.
        assertEquals(System.currentTimeMillis(), sdk.GetCurrentNtpTime(), 5000);

        assertFalse(sdk.IsAbTest());
        ShadowLog.setLoggable("SdkSwitch_abtest", Log.DEBUG);
        assertTrue(sdk.IsAbTest());
    }
}
