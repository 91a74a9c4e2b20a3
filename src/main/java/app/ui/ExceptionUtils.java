/*
 * Turns a throwable's full stack trace into a String by printing it into a StringWriter; a null
 * throwable gives null.
 */
package app.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtils {
    public static final String toStackTraceString(Throwable e) {
        if (e == null) {
            return null;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }
}
