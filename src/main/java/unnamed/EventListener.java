/*
 * Callback interface notified when an Event is stored and when it is sent.
 */
package unnamed;

public interface EventListener {

    void onEventStored(Event e);

    void onEventSent(Event e);

}
