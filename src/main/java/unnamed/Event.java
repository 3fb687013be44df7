/*
 * Builds one statistics event as JSON (name, kind and a nested params object) and posts it to
 * "/event" on TaskRunner's thread. Sending also removes the event from EventFactory's pending map.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A statistics event: its name, its kind (512 or 513), the fields put on it and the game's params.
 * send() uploads it to the server on TaskRunner.
 */
public class Event {
    private final String name;
    private final JSONObject json = new JSONObject();
    private final JSONObject params = new JSONObject();

    Event(String name, int kind) {
        this.name = name;
        put("event", name);
        put("kind", kind);
        // The params object is stored by reference, so addParam calls made later still show in the
        // sent JSON.
        put("params", params);
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.info(name, "put " + key + ": " + e);
        }
    }

    public void addParam(String key, String value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            Logger.info(name, "addParam " + key + ": " + e);
        }
    }

    public void send() {
        EventFactory factory = EventFactory.getInstance();
        if (factory != null) {
            // The two-argument remove leaves a newer event registered under the same name pending.
            factory.pending.remove(name, this);
        }
        // The body is serialized here, on the caller's thread, so puts made after send() miss this
        // upload.
        String body = json.toString();
        TaskRunner.execute(() -> Connectivity.getInstance().post("/event", body));
    }
}
