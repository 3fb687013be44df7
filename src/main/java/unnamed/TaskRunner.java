/*
 * Queues tasks onto one shared background thread, so they run one at a time in the order
 * submitted; for example, Event.send uploads never overlap.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another, in the order given, on one thread apart from the caller's.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {}

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
