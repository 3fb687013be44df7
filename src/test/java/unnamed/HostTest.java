/*
 * Checks that the example game activity starts the SDK and passes on its pause, resume, stop,
 * start and destroy, and that the app callback is stored as given. The first test turns the log
 * switch on, so the SDK writes its log lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.sdk.SdkCenter;
import com.sdk.example.GameActivity;
import com.sdk.interf.ISdkCallback;
import com.sdk.interf.ISdkFissionCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The example host starts the SDK and forwards its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private final SdkCenter sdk = SdkCenter.sInstance;

    @Test
    public void hostStartsTheSdkAndForwardsItsLifecycle() throws Exception {
        ShadowLog.setLoggable("SdkSwitch_log", Log.DEBUG); // the SDK logs what it does
        TestHost.startServer(0);
        ActivityController<GameActivity> host = Robolectric.buildActivity(GameActivity.class).setup();
        TestHost.drain();
        // After setup and draining, server time is synced, loading is ready and reward slot 1 is
        // already cached.
        assertTrue(sdk.HadInitNtpTime());
        assertTrue(sdk.IsLoadingReady());
        assertTrue(sdk.HadCache(1));

        host.pause();
        assertFalse("no ad shows over a paused game", sdk.ShowRewardAd(1, "", null));
        host.resume();
        // The resumed game shows the cached slot-1 ad that the paused game refused.
        assertTrue(sdk.ShowRewardAd(1, "", null));

        List<Integer> back = new ArrayList<>();
        sdk.SetShareListener(new ISdkFissionCallback() {
            public void OnEnterShare(int startType) {}
            public void OnShareBack(int shareCount) { back.add(shareCount); }
        });
        sdk.StartShareScene();
        TestHost.drain();
        // Leaving and returning to the game: the resume is what counts the return.
        host.pause().resume();
        TestHost.drain();
        assertEquals("the return from the share is checked on resume", 1, back.size());

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        // The activity manager reports one task holding one activity while the host stops, starts
        // and is destroyed.
        shadowOf((ActivityManager) host.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        host.stop().start();
        host.destroy();
        // After destroy the listener is gone, so neither a new share nor a check reaches it.
        sdk.StartShareScene();
        sdk.CheckShare();
        TestHost.drain();
        assertEquals("nothing is told after destroy", 1, back.size());
    }

    @Test
    public void appCallbackIsKept() throws Exception {
        ISdkCallback callback = new ISdkCallback() {};
        sdk.SetAppCallbak(callback);
        // The stored callback is read from the private field sdkCallback by reflection and must be
        // the same instance.
        java.lang.reflect.Field field = SdkCenter.class.getDeclaredField("sdkCallback");
        field.setAccessible(true);
        assertSame(callback, field.get(sdk));
    }
}
