package unnamed;

/**
 * The source of an ad's events: its AdController.
 */
public interface AdEventListener {
}
