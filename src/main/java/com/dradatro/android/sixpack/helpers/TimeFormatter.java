/*
 * Turns a value in args[0] into text according to a format name in args[1]. It returns an empty
 * string when args[0] is null or of an unsupported type. It returns null when the format name
 * matches none of the known patterns.
 */
package com.dradatro.android.sixpack.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helper class for formating time durations to their string versions.
 */
public final class TimeFormatter
{
    public static CharSequence format2(Object... args)
    {
        Calendar calendar;
        Long time = null;
        if (args[0] == null){
            return "";
        } else if (((String) args[1]).equalsIgnoreCase("time")) {
            calendar = (Calendar) args[0];

            return SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(calendar.getTime());
        } else {
            // Long, Integer and Float are read as milliseconds, and a Float is truncated. A
            // Calendar is turned into milliseconds since midnight from its hour, minute and second
            // fields.
            if (args[0] instanceof Long) {
                time = (Long) args[0];
            } else if (args[0] instanceof Integer) {
                time = ((Integer) args[0]).longValue();
            } else if (args[0] instanceof Float) {
                time = ((Float) args[0]).longValue();
            } else if (args[0] instanceof Calendar) {
                calendar = (Calendar) args[0];
                time = Long.valueOf(calendar.get(Calendar.HOUR_OF_DAY)*3600000L) +
                       calendar.get(Calendar.MINUTE)*60000 +
                       calendar.get(Calendar.SECOND)*1000;

            }

            if (time == null)
                return "";
            String format = (String) args[1];

            // Example: 3725000 ms gives 3725 s, then hours 1 and remainder 125, then minutes 2 and
            // seconds 5.
            long seconds = time / 1000;
            long hours = seconds / 3600;
            seconds %= 3600;
            long minutes = seconds / 60;
            seconds %= 60;

            // The positional indices reorder the arguments into hours:minutes:seconds, for example
            // 01:02:05.
            if (format.equalsIgnoreCase("hh:mm:ss"))
                return String.format("%1$02d%3$s%2$02d%5$s%4$02d", hours, minutes, ":", seconds, ":");

            if (format.equalsIgnoreCase("mm:ss") && hours == 0)
                return String.format("%1$02d%2$s%3$02d", minutes, ":", seconds);

            // From one hour up, hours fold into an unpadded minute count, so 1 h 2 m 5 s prints
            // 62:05.
            if (format.equalsIgnoreCase("mm:ss"))
                return String.format("%1$d%2$s%3$02d", (hours * 60) + minutes, ":", seconds);

            if (format.equalsIgnoreCase("hh:mm"))
                return String.format("%1$02d%2$s%3$02d", hours, ":", minutes);

            // The match ignores case, so hhhmm also selects this branch; 1 h 2 m prints 01h02.
            if (format.equalsIgnoreCase("HHhMM"))
                return String.format("%1$02d%2$s%3$02d", hours, "h", minutes);

            if (format.equalsIgnoreCase("hh:mm:ssV"))
            {
                // Above 99 hours the seconds are dropped, so 100 h 2 m prints 100:02.
                if (hours <= 99)
                    return String.format("%1$02d%3$s%2$02d%5$s%4$02d", hours, minutes, ":", seconds, ":");

                return String.format("%1$02d%2$s%3$02d", hours, ":", minutes);
            }
        }
        return null;
    }
}
