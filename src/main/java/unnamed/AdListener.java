package unnamed;

/**
 * The source of an ad's failure: its AdController.
 */
public interface AdListener {
}
