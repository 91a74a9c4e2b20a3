package com.dradatro.android.common.util.logging;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log, by tag and level.
 */
public final class AppLog {

    private AppLog() {
    }

    private static String text(String message) {
        return message == null ? "" : message;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void debug(String tag, String message, Throwable t) {
        Log.d(tag, text(message), t);
    }

    public static void info(String tag, String message) {
        Log.i(tag, text(message));
    }

    public static void info(String tag, String message, Throwable t) {
        Log.i(tag, text(message), t);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, text(message));
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, text(message), t);
    }

    public static void error(String tag, String message) {
        Log.e(tag, text(message));
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, text(message), t);
    }
}
