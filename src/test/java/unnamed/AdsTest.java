/*
 * Drives ads through SdkCenter after the example game has started against a test server with no
 * clock offset. The tests cover caching, showing, the order of callback events, the shown-ad
 * counter, failure when offline, clicks inside the on-screen container, and page events reaching
 * the server.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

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

/** Ads load, show, call back, count and report through SdkCenter once the host has started. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final SdkCenter sdk = SdkCenter.sInstance;
    private final List<String> heard = new ArrayList<>();
    private GameActivity host;

    @Before
    public void startHost() throws Exception {
        TestHost.startServer(0);
        host = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestHost.drain();
    }

    @Test
    public void rewardAdIsCachedShownRewardedAndCounted() throws Exception {
        int shownBefore = sdk.GetAdTimes();
        sdk.LoadRewardAd(5);
        TestHost.drain();
        assertTrue(sdk.HadCache(5));
        assertTrue(sdk.ShowRewardAd(5, "level=3", TestHost.adCallback(heard)));
        assertEquals(asList("rewarded 5", "closed 5"), heard);
        // Showing consumes the cached ad, so the second show is refused.
        assertFalse(sdk.HadCache(5));
        assertFalse(sdk.ShowRewardAd(5, "", TestHost.adCallback(heard)));
        // Only the successful show counts, so the refused second show leaves the counter at
        // exactly one more than before.
        assertEquals(shownBefore + 1, sdk.GetAdTimes());
    }

    @Test
    public void load2ShowRewardAdShowsOnceFilledAndFailsOffline() throws Exception {
        sdk.Load2ShowRewardAd(6, "", TestHost.adCallback(heard));
        TestHost.drain();
        assertEquals(asList("rewarded 6", "closed 6"), heard);

        // With no active network the next load fails, and its fail lands after the earlier entries
        // because heard keeps growing.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.Load2ShowRewardAd(7, "", TestHost.adCallback(heard));
        TestHost.drain();
        assertEquals(asList("rewarded 6", "closed 6", "fail 7"), heard);
    }

    @Test
    public void adShownInTheContainerReportsItsClick() throws Exception {
        assertFalse("nothing cached yet: a load is queued", sdk.Load2ShowAd(8, "", TestHost.adCallback(heard)));
        TestHost.drain();
        assertTrue(sdk.ShowAd(8, "from=menu", null));
        TestHost.drain();
        // The ad view is the first child of the first child of the activity's content view.
        ViewGroup container = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        container.getChildAt(0).performClick();
        // The fail comes from the first Load2ShowAd call. The click and close reach the callback
        // given there, even though ShowAd passed null.
        assertEquals(asList("fail 8", "click 8", "closed 8"), heard);

        assertFalse(sdk.Load2ShowAd(8, ""));
        TestHost.drain();
        // The first call only queues a load and returns false; after draining, the filled cache
        // lets the second call show.
        assertTrue(sdk.Load2ShowAd(8, ""));
    }

    @Test
    public void pageShowAndClickReachTheServer() throws Exception {
        sdk.AdPageShow(9, "page=shop");
        sdk.AdPageClick(9, "page=shop");
        TestHost.drain();
        int pageEvents = 0;
        for (JSONObject event : TestHost.events()) {
            // Events are matched on the params object every event carries, not on their names.
            if ("shop".equals(event.getJSONObject("params").optString("page"))) {
                pageEvents++;
            }
        }
        assertEquals("one page-show and one click event; their hidden field names leave them alike", 2, pageEvents);
    }
}
