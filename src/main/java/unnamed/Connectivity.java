/*
 * HTTP POST client of the SDK's server, and setServer must run before any post. createRequest
 * stores an A/B body under a new id. sendRequest posts that body to /ab, stores each key of the
 * answer's content object and hands the content to the listeners of the answer's cmd. syncTime
 * posts to /time. post is the single path to the server: every answer must carry a long time,
 * which updates the shared NtpTime, and each post sets or clears the offline flag.
 */
package unnamed;

import android.content.Context;

import com.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the SDK's server (R.string.sdk_server). Every answer carries the server's time, which
 * sets the NtpTime. A/B answers name their cmd type; their content is kept per key and handed to
 * the listeners added for that cmd type.
 */
public class Connectivity {
    public interface Listener {
        void onAnswer(JSONObject content);
    }

    private static final String TAG = "Connectivity";
    private static final Connectivity INSTANCE = new Connectivity();

    private final NtpTime ntpTime = new NtpTime();
    private final AtomicInteger lastRequestId = new AtomicInteger();
    private final Map<Integer, String> requests = new ConcurrentHashMap<>();
    /**
     * Latest content per key; a later answer carrying the same key replaces the earlier value.
     */
    private final Map<String, JSONObject> contents = new ConcurrentHashMap<>();
    /**
     * For each cmd type, every listener with its keep flag; adding the same listener again only
     * replaces its flag.
     */
    private final Map<String, Map<Listener, Boolean>> listeners = new ConcurrentHashMap<>();
    private volatile String server;
    private volatile boolean offline;

    public static Connectivity getInstance() {
        return INSTANCE;
    }

    void setServer(Context context) {
        server = context.getString(R.string.sdk_server);
    }

    public int createRequest(String body) {
        // The first call returns 1 and the next 2; the body waits in requests until sendRequest
        // takes it.
        int id = lastRequestId.incrementAndGet();
        requests.put(id, body);
        return id;
    }

    public void sendRequest(int id) {
        // remove lets each id be sent only once.
        JSONObject answer = post("/ab", requests.remove(id));
        JSONObject content = answer == null ? null : answer.optJSONObject("content");
        // A failed post, or an answer without a content object, updates no content and notifies no
        // one.
        if (content == null) {
            return;
        }
        for (Iterator<String> keys = content.keys(); keys.hasNext(); ) {
            String key = keys.next();
            contents.put(key, content.optJSONObject(key));
        }
        Map<Listener, Boolean> cmdListeners = listeners.get(answer.optString("cmd"));
        if (cmdListeners != null) {
            // Only listeners of the answer's cmd are called. ConcurrentHashMap's iterator allows
            // removal during the loop, so one-shot listeners are dropped right after their single
            // call while the rest are still called.
            for (Map.Entry<Listener, Boolean> entry : cmdListeners.entrySet()) {
                entry.getKey().onAnswer(content);
                if (!entry.getValue()) {
                    cmdListeners.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * keep: the listener hears every answer of cmdType, not only the next one.
     */
    public void addListener(String cmdType, Listener listener, boolean keep) {
        // computeIfAbsent creates the cmd type's map once, so concurrent first adds share the same
        // map.
        listeners.computeIfAbsent(cmdType, k -> new ConcurrentHashMap<>()).put(listener, keep);
    }

    public JSONObject getContent(String key) {
        return contents.get(key);
    }

    public NtpTime getNtpTime() {
        return ntpTime;
    }

    public NtpTime getNetworkClock() {
        // Returns the same object as getNtpTime; both names reach the one clock.
        return ntpTime;
    }

    /**
     * True since the last request to the server failed.
     */
    public boolean isOffline() {
        return offline;
    }

    void syncTime() {
        // The answer is used only for the time it carries and for the offline flag.
        post("/time", "");
    }

    /**
     * Posts body to the server; the answer, or null when the server could not be reached.
     */
    JSONObject post(String path, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
            // Connect and read each time out after 5000 ms; the timeout surfaces as an IOException
            // and so marks the client offline.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
            }
            // The whole body is decoded as UTF-8 and must be a single JSON object.
            JSONObject answer = new JSONObject(text.toString("UTF-8"));
            // A missing or non-numeric time throws JSONException, so the answer counts as a
            // failure and post returns null.
            ntpTime.update(answer.getLong("time"));
            offline = false;
            return answer;
        } catch (IOException | JSONException e) {
            // Every IO or JSON failure ends here, so callers see only null and isOffline.
            offline = true;
            Logger.info(TAG, "post " + path + " failed: " + e);
            return null;
        }
    }
}
