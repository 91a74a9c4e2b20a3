package com.dradatro.android.common.util.log;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log, by tag and level; d/i/w/e are the short forms.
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

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message, Throwable t) {
        debug(tag, message, t);
    }

    public static void e(String tag, String message, Throwable t) {
        error(tag, message, t);
    }
}
