/*
 * Lazily created singleton that wraps the current default uncaught exception handler in a
 * CrashHandler when CrashSettings reports crash reporting as enabled. The static installed flag
 * makes every call to install after the first do nothing.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

public class CrashReporter {
    private static CrashReporter instance;
    private static boolean installed = false;
    private static final String tag = CrashReporter.class.getName();
    private Context context;

    private CrashReporter(Context context) {
        this.context = context;
    }

    /**
     * Creation locks on the application context and stores that context rather than the caller's,
     * so the static instance does not hold an activity.
     */
    public static CrashReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (context.getApplicationContext()) {
                if (instance == null) {
                    instance = new CrashReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final synchronized void install() {
        if (!installed) {
            if (CrashSettings.isEnabled(this.context)) {
                try {
                    // The handler that was the default before this call is passed into the
                    // CrashHandler.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), this.context));
                } catch (SecurityException e) {
                    Log.e(tag, "No permissions to set the default uncaught exception handler", e);
                }
            }
            // Set even when reporting is disabled or setting the handler failed, so installation
            // is attempted only once per process.
            installed = true;
        }
    }
}
