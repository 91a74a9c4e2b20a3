package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of CRM attributes: UTC, in the form the push tags use ("yyyy-MM-dd HH:mm").
 */
public final class CrmDateUtil {

    private CrmDateUtil() {
    }

    public static String toUtcDateString(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }
}
