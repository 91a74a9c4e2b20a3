/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in UTC with the US locale.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class UtcDateFormatter
{
    /**
     * A single shared instance; formatUtc resets its time zone to UTC before each use.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static String formatUtc(final long dateTime)
    {
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(dateTime);
        dateFormat.setTimeZone(cal.getTimeZone());
        return dateFormat.format(cal.getTime());
    }
}
