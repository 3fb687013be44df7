package unnamed;

/**
 * The reward the ad network granted for a watched ad.
 */
public class RewardItem {
}
