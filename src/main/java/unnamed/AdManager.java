/*
 * Process-wide registry of one AdController per ad position, made on first request and kept from
 * then on. It also holds the single Stats object that every controller's events update through
 * AdEventFactory.
 */
package unnamed;

import com.common.enum2.Style;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One AdController per ad position, made on first use, and the counts of ad requests, shows and
 * clicks.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<Integer, AdController> controllers = new ConcurrentHashMap<>();
    private final Stats stats = new Stats();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdController getController(int position) {
        // computeIfAbsent on a ConcurrentHashMap runs the constructor at most once per key, so
        // concurrent callers asking for the same position share one controller along with its
        // listener and params.
        return controllers.computeIfAbsent(position, AdController::new);
    }

    public Stats getStats() {
        return stats;
    }

    /**
     * Counts since the app started, logged with each record.
     */
    public static class Stats {
        /**
         * Held only in memory, with one counter per kind, shared by all positions and styles.
         */
        private final AtomicInteger requests = new AtomicInteger();
        private final AtomicInteger shows = new AtomicInteger();
        private final AtomicInteger clicks = new AtomicInteger();

        public void recordRequest(Style style, AdRequest ad) {
            log("request", requests, style, ad);
        }

        public void recordShow(Style style, AdRequest ad) {
            log("show", shows, style, ad);
        }

        public void recordClick(Style style, AdRequest ad) {
            log("click", clicks, style, ad);
        }

        private static void log(String what, AtomicInteger count, Style style, AdRequest ad) {
            // incrementAndGet numbers records from 1; the third show, if it is a banner at slot 2,
            // logs "show #3 banner slot 2".
            Logger.debug("AdStats", what + " #" + count.incrementAndGet() + " " + style.getName() + " slot " + ad.getSlotId());
        }
    }
}
