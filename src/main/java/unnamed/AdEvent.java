package unnamed;

/**
 * An ad's event, as AdEventFactory's notify methods take it.
 */
public interface AdEvent {
}
