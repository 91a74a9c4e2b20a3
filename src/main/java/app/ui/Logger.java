package app.ui;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's tagged logger. Every message goes to the installed log entries (a printer to logcat,
 * a file logger, ...). Nothing is written while none is installed.
 */
public class Logger {

    /**
     * A destination of log messages.
     */
    public abstract static class AppLogEntry {
        protected abstract void log(int priority, String tag, String message);
    }

    /**
     * Base of the writers that can be installed.
     */
    public abstract static class LogWriter extends AppLogEntry {
    }

    /**
     * Writes to logcat.
     */
    public static class Printer extends LogWriter {
        @Override
        protected void log(int priority, String tag, String message) {
            Log.println(priority, tag, message);
        }
    }

    private static final List<AppLogEntry> entries = new CopyOnWriteArrayList<AppLogEntry>();
    private static AppLogEntry printer;

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static Logger withTag(String tag) {
        return new Logger(tag);
    }

    public static Logger tagged(String tag) {
        return new Logger(tag);
    }

    public static Logger getEntry(String tag) {
        return new Logger(tag);
    }

    public static Logger forName(String tag) {
        return new Logger(tag);
    }

    public static void install(AppLogEntry entry) {
        if (entry != null) {
            entries.add(entry);
        }
    }

    /**
     * Sets the logcat printer; it replaces the one set before.
     */
    public static void setPrinter(AppLogEntry newPrinter) {
        if (printer != null) {
            entries.remove(printer);
        }
        printer = newPrinter;
        install(newPrinter);
    }

    /**
     * Logs a formatted message under a topic.
     */
    public static void log(NamedValue topic, String format, Object... args) {
        dispatch(Log.DEBUG, topic.getValue(), null, format, args);
    }

    public static void debug(NamedValue topic, String message) {
        dispatch(Log.DEBUG, topic.getValue(), null, message);
    }

    private static void dispatch(int priority, String tag, Throwable t, String message, Object... args) {
        if (entries.isEmpty()) {
            return;
        }
        String text = message;
        if (text != null && args != null && args.length > 0) {
            text = String.format(text, args);
        }
        if (t != null) {
            String trace = stackTrace(t);
            text = text == null ? trace : text + "\n" + trace;
        }
        if (text == null) {
            return;
        }
        for (AppLogEntry entry : entries) {
            entry.log(priority, tag, text);
        }
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public void verbose(String message) {
        dispatch(Log.VERBOSE, tag, null, message);
    }

    public void debug(String message) {
        dispatch(Log.DEBUG, tag, null, message);
    }

    public void debug(Throwable t, String message) {
        dispatch(Log.DEBUG, tag, t, message);
    }

    public void log(String message) {
        dispatch(Log.DEBUG, tag, null, message);
    }

    public void log(Throwable t, String message) {
        dispatch(Log.DEBUG, tag, t, message);
    }

    public void info(String message) {
        dispatch(Log.INFO, tag, null, message);
    }

    public void i(String message) {
        info(message);
    }

    public void event(String message) {
        dispatch(Log.INFO, tag, null, message);
    }

    public void warn(String message) {
        dispatch(Log.WARN, tag, null, message);
    }

    public void warn(Throwable t, String message) {
        dispatch(Log.WARN, tag, t, message);
    }

    public void warning(String message) {
        warn(message);
    }

    public void error(String message) {
        dispatch(Log.ERROR, tag, null, message);
    }

    public void error(Throwable t, String message) {
        dispatch(Log.ERROR, tag, t, message);
    }

    public void logError(Throwable t, String message) {
        error(t, message);
    }

    public void logException(Throwable t, String message) {
        error(t, message);
    }

    public void logFailure(String message) {
        error(message);
    }
}
