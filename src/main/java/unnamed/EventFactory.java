/*
 * Hands out events of kind 512 or 513 and keeps a map of pending events by name, shared with
 * Event.send(), which removes an event once it is sent. The single instance exists only after
 * create() gets a non-null context, so getInstance() returns null before that.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes statistics events: 512 events (createEvent), 513 static events (createStaticEvent), and
 * pending events by name (newEvent) that wait until sent or flushed (getEvent).
 */
public class EventFactory {
    private static volatile EventFactory instance;

    final Map<String, Event> pending = new ConcurrentHashMap<>();

    private EventFactory() {
    }

    public static EventFactory getInstance() {
        return instance;
    }

    /**
     * The factory, made on first call from a context, which also points Connectivity at the
     * server. A null context gives null.
     */
    public static synchronized EventFactory create(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            Connectivity.getInstance().setServer(context);
            instance = new EventFactory();
        }
        return instance;
    }

    public Event createEvent(String type) {
        return new Event(type, 512);
    }

    public Event createStaticEvent(String type) {
        return new Event(type, 513);
    }

    public Event newEvent(String name) {
        Event event = createEvent(name);
        // This replaces any pending event of that name. If the old event is sent later, it no
        // longer removes this one.
        pending.put(name, event);
        return event;
    }

    public Event getEvent(String name) {
        // Returns the pending event, or creates, stores and returns a new 512 event in one atomic
        // step.
        return pending.computeIfAbsent(name, this::createEvent);
    }
}
