/*
 * Formats a value for display using a format name passed as the second argument: either as a
 * locale short time of a Calendar, or as a duration pattern. format2 turns the first argument into
 * milliseconds from a Long, Integer or Float, or from a Calendar's hour, minute and second.
 * formatDuration splits that into whole hours, minutes and seconds and lays them out for the named
 * pattern. A null value or an unsupported type gives an empty string, and an unknown pattern gives
 * null.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeFormatter {
    public static CharSequence format2(Object... arguments) {
        if (arguments[0] != null) {
            Long duration = null;
            // The "time" format is checked before the type checks and casts the value to Calendar,
            // so it requires a Calendar; 3 is the SHORT style.
            if (((String) arguments[1]).equalsIgnoreCase("time")) {
                return SimpleDateFormat.getTimeInstance(3).format(((Calendar) arguments[0]).getTime());
            } else if (arguments[0] instanceof Long) {
                duration = (Long) arguments[0];
            } else if (arguments[0] instanceof Integer) {
                duration = ((Integer) arguments[0]).longValue();
            } else if (arguments[0] instanceof Float) {
                duration = ((Float) arguments[0]).longValue();
            } else if (arguments[0] instanceof Calendar) {
                Calendar cal = (Calendar) arguments[0];
                // Only the time of day counts: 01:02:03 gives 3600000 + 120000 + 3000 = 3723000
                // ms, and the date is ignored.
                duration = cal.get(Calendar.HOUR_OF_DAY) * 3600000L + cal.get(Calendar.MINUTE) * 60000 + cal.get(Calendar.SECOND) * 1000;
            }

            if (duration != null) {
                return formatDuration(duration, (String) arguments[1]);
            }
        }

        return "";
    }

    private static String formatDuration(Long duration, String format) {
        String text;
        // Milliseconds are cut to whole seconds before splitting: 3723999 gives 3723 s, that is 1
        // h, 2 min, 3 s.
        duration = duration / 1000;
        long hours = duration / 3600;
        long minutes = (duration / 60) % 60;
        long seconds = duration % 60;

        if (format.equalsIgnoreCase("hh:mm:ss")) {
            // Indexed arguments put hours, minutes and seconds in order with ':' between them,
            // giving "01:02:03".
            text = String.format("%1$02d%3$s%2$02d%5$s%4$02d", hours, minutes, ":", seconds, ":");
        } else if (format.equalsIgnoreCase("mm:ss")) {
            if (hours == 0) {
                text = String.format("%1$02d%2$s%3$02d", minutes, ":", seconds);
            } else {
                // Past an hour, the minutes absorb the hours and lose their zero padding: 1 h 2
                // min 3 s gives "62:03".
                text = String.format("%1$d%2$s%3$02d", minutes + (hours * 60), ":", seconds);
            }
        } else if (format.equalsIgnoreCase("hh:mm")) {
            text = String.format("%1$02d%2$s%3$02d", hours, ":", minutes);
        } else if (format.equalsIgnoreCase("HHhMM")) {
            text = String.format("%1$02d%2$s%3$02d", hours, "h", minutes);
        } else if (format.equalsIgnoreCase("hh:mm:ssV")) {
            // Up to 99 hours the seconds are shown; above that only hours and minutes are, for
            // example "100:05".
            if (hours <= 99) {
                text = String.format("%1$02d%3$s%2$02d%5$s%4$02d", hours, minutes, ":", seconds, ":");
            } else {
                text = String.format("%1$02d%2$s%3$02d", hours, ":", minutes);
            }
        } else {
            // The null is returned unchanged by format2.
            text = null;
        }
        return text;
    }
}
