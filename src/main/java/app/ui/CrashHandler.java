package app.ui;

import android.content.Context;

/**
 * Uncaught exception handler of the app: logs the crash and hands it on to the handler that was
 * installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler;
    private final Context context;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Context context) {
        this(context, previousHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Logger.getLogger("CrashHandler").error(throwable, "Uncaught exception in thread " + thread.getName());
        } finally {
            if (this.previousHandler != null) {
                this.previousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
