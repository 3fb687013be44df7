package unnamed;

/**
 * An ad's event, as EventFactory2's notify methods take it.
 */
public interface AdEvent {
}
