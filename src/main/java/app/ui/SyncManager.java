package app.ui;

import android.os.Handler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands tasks for a tracked activity to its handler, but only while the activity is started:
 * tasks posted while it is stopped wait for sync() after the next start.
 */
final class SyncManager {
    private final Handler handler;
    private final Queue<Runnable> waiting = new ConcurrentLinkedQueue<>();
    volatile boolean running;

    SyncManager(Handler handler) {
        this.handler = handler;
    }

    void post(Runnable task) {
        waiting.add(task);
        sync();
    }

    /**
     * Posts the waiting tasks, if the activity is started.
     */
    void sync() {
        if (!running) {
            return;
        }
        for (Runnable task = waiting.poll(); task != null; task = waiting.poll()) {
            handler.post(task);
        }
    }

    /**
     * Drops the tasks already posted and not yet run.
     */
    void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
