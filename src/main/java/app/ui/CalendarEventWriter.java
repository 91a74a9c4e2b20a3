/*
 * Writes one calendar event, and optionally a reminder tied to it, through the calendar content
 * provider; callers fill eventValues, then call insertEvent, which clears the values after
 * success.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class CalendarEventWriter
{
    public static final Uri         eventsUri = Uri.parse("content://com.android.calendar/events");
    public static final Uri         remindersUri = Uri.parse("content://com.android.calendar/reminders");

    ContentValues                   eventValues;
    Context	                        context;
    private ContentValues           reminderValues;
    private ContentResolver         resolver;

    public CalendarEventWriter(Context context)
    {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Returns the id taken from the new row's URI. It returns 0 below Android 4.0, where nothing
     * is written, and -1 for missing values, a null URI or an IllegalArgumentException, which also
     * covers a non-numeric segment.
     */
    public final long insertEvent()
    {
        long eventId = 0L;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {}
        else if (this.eventValues != null) {
            try {
                Uri eventUri = this.resolver.insert(eventsUri, this.eventValues);

                if (eventUri != null) {
                    eventId = Long.parseLong(eventUri.getLastPathSegment());

                    if (this.reminderValues != null) {
                        // The reminder links to its event only by this id, so it must follow the
                        // event insert.
                        this.reminderValues.put("event_id", Long.valueOf(eventId));
                        this.resolver.insert(remindersUri, this.reminderValues);
                    }

                    this.eventValues = null;
                    this.reminderValues = null;
                } else {
                    eventId = -1L;
                }
            } catch (IllegalArgumentException e) {
                return -1L;
            }
        } else {
            InitChecker.check(this, "init() has not been called before!");

            return -1L;
        }
        return eventId;
    }
}
