/*
 * Writes debug messages to logcat at DEBUG priority, gated by a static level in LogConfig.
 * logFormatted turns the message into text, formats it and drops it when the level is above 3, and
 * LogWriter.println builds the tag and message prefix. config is created once in the static
 * initializer and read by every call.
 */
package app.ui;

import android.util.Log;

public final class DebugLog {
    protected static LogConfig config;
    protected static LogWriter printer;

    static {
        DebugLog.config = new LogConfig();
        DebugLog.printer = new LogWriter();
    }

    public static int logFormatted(final Object o, final Object... array) {
        // Levels above 3 turn logging off and return 0; the default level 2 leaves it on.
        if (DebugLog.config.level > 3) {
            return 0;
        }
        String s;
        // A null message is logged as the text "null" instead of failing.
        if (o != null) {
            s = o.toString();
        }
        else {
            s = "null";
        }
        // Formats only when arguments are given, so a message containing % with no arguments is
        // logged as it is.
        if (array.length > 0) {
            s = String.format(s, array);
        }
        // Returns Log.println's result, the number of bytes written.
        return LogWriter.println(s);
    }

    public static final class LogConfig
    {
        protected int level;
        protected String prefix;
        protected String tag;

        protected LogConfig() {
            this.level = 2;
            this.tag = "";
            this.prefix = "";
        }
    }

    public static final class LogWriter
    {
        public static int println(final String message) {
            String tag;
            if (DebugLog.config.level <= 3) {
                // Tag with the file name and line number of the original caller.
                final StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
                tag = DebugLog.config.prefix + "/" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber();
            }
            else {
                // Reached only when println is called directly with the level above 3, since
                // logFormatted returns earlier; the tag is then just the prefix and the message is
                // left unchanged.
                tag = DebugLog.config.prefix;
            }
            // With logging on, the message gets a fixed marker and the thread name, so "hello" on
            // the main thread becomes "MFP main hello".
            return Log.println(Log.DEBUG, tag, (DebugLog.config.level <= 3) ? String.format("%s %s %s", "MFP", Thread.currentThread().getName(), message) : message);
        }
    }
}
