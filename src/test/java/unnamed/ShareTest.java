/*
 * Checks the share flow as the game drives it through SdkCenter: entering a share behind an ad,
 * opening the chooser, counting the return once, the share-app switch, and CountingStore's
 * per-slot values and clock. Each test starts the example game against a test server with a
 * listener that records what it hears.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.sdk.SdkCenter;
import com.sdk.example.GameActivity;
import com.sdk.interf.ISdkFissionCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share flow, as the game drives it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final SdkCenter sdk = SdkCenter.sInstance;
    private final List<String> heard = new ArrayList<>();
    private GameActivity host;

    @Before
    public void startHostAndListen() throws Exception {
        TestHost.startServer(0);
        host = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk.SetShareListener(new ISdkFissionCallback() {
            public void OnEnterShare(int startType) { heard.add("enter " + startType); }
            public void OnShareBack(int shareCount) { heard.add("back " + shareCount); }
        });
        TestHost.drain();
    }

    @Test
    public void enterShareGoesOnOnceItsAdClosesOrFails() throws Exception {
        sdk.EnterShare(7);
        TestHost.drain();
        assertTrue("the preloaded ad stands in the container", heard.isEmpty());
        ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Clicking the ad view above closed it, which told the game "enter 7". The second
        // EnterShare still goes on because a failed ad runs the same continuation as a close.
        sdk.EnterShare(8);
        TestHost.drain();
        assertEquals("the second ad fails: nothing is cached", asList("enter 7", "enter 8"), heard);
    }

    @Test
    public void shareSceneOpensAndTheReturnIsCountedOnce() throws Exception {
        assertTrue("no share started: nothing told", heard.isEmpty());
        sdk.StartShareScene();
        TestHost.drain();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store page, ending in the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.sdk"));
        sdk.CheckShare();
        // The second check finds no started share and tells nothing, so only one return is
        // counted.
        sdk.CheckShare();
        TestHost.drain();
        assertEquals(asList("back 1"), heard);
    }

    @Test
    public void shareAppSwitchOffStopsTheFlow() throws Exception {
        sdk.SetShareAppSwitch(false);
        // With the switch off, both calls return at once: no ad, no chooser and nothing told.
        sdk.EnterShare(7);
        sdk.StartShareScene();
        TestHost.drain();
        assertTrue(heard.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue("no ad was asked for", sdk.HadCache(1));

        sdk.SetShareAppSwitch(true);
        sdk.EnterShare(7);
        TestHost.drain();
        // Once switched back on, entering uses up the cached slot-1 ad.
        assertFalse(sdk.HadCache(1));
    }

    @Test
    public void countingStoreKeepsEachSlotAndFollowsTheServerClock() throws Exception {
        CountingStore store = new CountingStore(host);
        store.setSlotValue(1, 3);
        assertEquals(3, store.getSlotCount(1));
        // A slot never set reads 0, and slots do not disturb one another.
        assertEquals(0, store.getSlotCount(2));
        store.incrementSlot(2);
        assertEquals(1, store.getSlotValue(2));
        assertEquals(3, store.getSlotValue(1));
        // Creates the slot's start time on first use and returns it, leaving the count unchanged.
        long start = store.getOrInitSlotTime(1);
        assertEquals(start, store.getSlotStartTime(1));
        assertEquals(3, store.getSlotCount(1));

        TestHost.startServer(3_600_000);
        Connectivity.getInstance().syncTime();
        // A restarted server an hour ahead plus a fresh sync moves now() forward by that hour,
        // within 5 s.
        assertEquals(System.currentTimeMillis() + 3_600_000, store.now(), 5000);
    }
}
