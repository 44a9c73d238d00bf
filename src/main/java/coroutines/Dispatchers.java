/*
 * Two shared dispatchers: a cached pool of reusable worker threads, and posting to the main
 * looper.
 */
package coroutines;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public final class Dispatchers {
    /** A pool of daemon threads for work off the main thread. */
    public static final Dispatcher background = new Dispatcher(Executors.newCachedThreadPool(block -> {
        Thread thread = new Thread(block, "background");
        // Daemon threads don't keep the JVM from exiting while queued work remains.
        thread.setDaemon(true);
        return thread;
    }));

    /** The main thread, through its looper. */
    public static final Dispatcher main = new Dispatcher(block -> new Handler(Looper.getMainLooper()).post(block));
}
