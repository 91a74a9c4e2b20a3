/*
 * Runs disk tasks on a fixed pool of two threads and posts other tasks to the main looper through
 * a Handler created on first use.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MainThreadExecutor extends TaskExecutor {
    @Nullable
    private volatile Handler mainHandler;
    private final Object handlerLock = new Object();
    /**
     * At most two threads, so a third task submitted while both are busy waits in the pool's
     * queue.
     */
    private ExecutorService workerPool = Executors.newFixedThreadPool(2);

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        this.workerPool.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // recheck inside it stops two threads from each creating a Handler.
        if (this.mainHandler == null) {
            synchronized (this.handlerLock) {
                if (this.mainHandler == null) {
                    this.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        // True only when called on the thread that owns the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
