package app.ui;

import android.content.Context;

/**
 * Whether the app's own crash handler is installed: it always is.
 */
public final class CrashSettings {

    private CrashSettings() {
    }

    public static boolean isEnabled(Context context) {
        return true;
    }
}
