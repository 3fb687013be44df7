package unnamed;

import static org.junit.Assert.assertEquals;

import com.common.enum2.Style;
import com.sdk.SdkCenter;
import com.sdk.example.GameActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Statistics events reach the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final SdkCenter sdk = SdkCenter.sInstance;

    @Before
    public void startHost() throws Exception {
        TestHost.startServer(0);
        Robolectric.buildActivity(GameActivity.class).setup();
        TestHost.drain();
    }

    @Test
    public void statics512And513ArriveWithTheirParams() throws Exception {
        // The param string is expected to arrive split into a params object, so level=3 and
        // coins=20 come back as the strings "3" and "20". Both an empty string and null must give
        // an empty params object.
        sdk.Statics512("level_up", "level=3&coins=20");
        sdk.Statics513("login", "");
        sdk.Statics512("quit", null);
        TestHost.drain();
        // Keyed by event name, so a repeated name would keep only its last logged event.
        Map<String, JSONObject> byName = new HashMap<>();
        for (JSONObject event : TestHost.events()) {
            byName.put(event.getString("event"), event);
        }
        JSONObject levelUp = byName.get("level_up");
        assertEquals(512, levelUp.getInt("kind"));
        assertEquals("3", levelUp.getJSONObject("params").getString("level"));
        assertEquals("20", levelUp.getJSONObject("params").getString("coins"));
        assertEquals(513, byName.get("login").getInt("kind"));
        assertEquals(0, byName.get("login").getJSONObject("params").length());
        assertEquals(0, byName.get("quit").getJSONObject("params").length());
    }

    @Test
    public void builtEventsAreSentAndAPendingOneIsFlushed() throws Exception {
        AdRequest ad = new AdRequest("channel", 1, 2, "placement");
        // Events already logged, such as any sent during setup, are counted first, so the checks
        // below hold whatever setup sends.
        int before = TestHost.events().size();
        AdEventFactory.createEventForStyle(ad, Style.video, "shown").send();
        // This event is only built here, not sent. The first drain must therefore show just one
        // new event, and flushEvent then sends it as the last log line, carrying the 250.
        AdEventFactory.buildTrackedEvent(ad, Style.banner, "tracked", null, 250, "", "unit");
        TestHost.drain();
        assertEquals(before + 1, TestHost.events().size());
        AdEventFactory.flushEvent();
        TestHost.drain();
        assertEquals(before + 2, TestHost.events().size());
        assertEquals(250, TestHost.events().get(before + 1).getInt(""));
    }
}
