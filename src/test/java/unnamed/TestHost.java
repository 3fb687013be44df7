package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.interf.ISdkAdCallback;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import server.SdkServer;

/** What the tests share: the server stand-in, waiting for the SDK's queue, and what the game heard. */
final class TestHost {
    static final Path EVENTS = Paths.get("target/test-events.log");
    static SdkServer server;

    /** Starts the server stand-in afresh, with an empty event log. */
    static void startServer(long clockOffsetMs) throws Exception {
        // Stops the previous test's server so that port 8765 can be bound again.
        if (server != null) {
            server.stop();
        }
        Files.deleteIfExists(EVENTS);
        server = new SdkServer(8765, clockOffsetMs, EVENTS);
        server.start();
    }

    /** Waits until TaskRunner and the main looper have nothing left, tasks queued by tasks included. */
    static void drain() throws Exception {
        // Five rounds, since a task being drained may queue more work on TaskRunner or the main
        // looper. Each round waits up to 10 seconds for a marker task and then idles the looper.
        for (int i = 0; i < 5; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskRunner.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // Having no log file yet, as before any event, gives an empty list. Each line must hold
        // exactly one JSON object.
        if (Files.exists(EVENTS)) {
            for (String line : Files.readAllLines(EVENTS)) {
                events.add(new JSONObject(line));
            }
        }
        return events;
    }

    /** An ad callback that writes what it hears, e.g. "rewarded 5", into heard. */
    static ISdkAdCallback adCallback(List<String> heard) {
        return new ISdkAdCallback() {
            public void OnAdFail(int p) { heard.add("fail " + p); }
            public void OnAdClosed(int p) { heard.add("closed " + p); }
            public void OnAdClick(int p) { heard.add("click " + p); }
            public void OnRewarded(int p) { heard.add("rewarded " + p); }
        };
    }
}
