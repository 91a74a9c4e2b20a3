/*
 * Builds and inserts one calendar event through the platform calendar content provider. initEvent
 * must come first to start a fresh set of event values; title and description may then be set;
 * saveEvent inserts the event. saveEvent also adds a reminder when reminder values exist, then
 * clears both sets so the next event starts over. Setters called before initEvent only log and
 * change nothing.
 */
package com.dradatro.android.common.notification;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.util.LocaleUnits;

import java.util.TimeZone;

public final class CalendarEventHelper 
{
    public static final Uri eventsUri = Uri.parse("content://com.android.calendar/events");
    public static final Uri remindersUri = Uri.parse("content://com.android.calendar/reminders");
    
    private Context context;
    private ContentResolver resolver;
    private ContentValues eventValues;
    private ContentValues reminderValues;
    
    public CalendarEventHelper(Context context)
    {
        this.context = context;
        this.resolver = this.context.getContentResolver();
    }
    
    public final void initEvent(int calendarID, long timestampStart, long timestampEnd, TimeZone timeZone)
    {
        this.eventValues = new ContentValues();
        this.eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarID);
        this.eventValues.put(CalendarContract.Events.DTSTART, timestampStart);
        this.eventValues.put(CalendarContract.Events.DTEND, timestampEnd);
        this.eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
    }
    
    public final void setTitle(String title) 
    {
        if (this.eventValues != null)
        {
            this.eventValues.put(CalendarContract.Events.TITLE, title);
        }
        else LocaleUnits.log(this, "init() has not been called before!", null);
    }
    
    public final void setDescription(int imageResourceID) 
    {
    	String description = this.context.getString(R.string.notification_text);
        if (this.eventValues != null)
        {
            this.eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        }
        else LocaleUnits.log(this, "init() has not been called before!", null);
    }
    
    public final long saveEvent()
    {    	
    	long result;

        // Below API level 14 nothing is inserted and 0 is returned. If initEvent was not called,
        // or the provider returns no URI, -1 is returned. Otherwise the result is the new event id, parsed from the last path
        // segment of the returned URI: one ending in "/57" gives 57.
        if (Build.VERSION.SDK_INT < 14) {
        	result = 0;
        } else if (this.eventValues != null) {
			Uri uri = this.resolver.insert(eventsUri, this.eventValues);         
            result = uri != null ? Long.parseLong(uri.getLastPathSegment()) : -1;
            if (this.reminderValues != null && uri != null) {
            	// The reminder points at the event by id, so it can only be inserted after the
            	// event.
            	this.reminderValues.put(CalendarContract.Reminders.EVENT_ID, result);
            	this.resolver.insert(remindersUri, this.reminderValues);
            }
            // Clearing both makes each initEvent and saveEvent pair single-use; a second save
            // without a new initEvent logs and returns -1.
            this.eventValues = null;
            this.reminderValues = null;
        } else {
            LocaleUnits.log(this, "init() has not been called before!", null);
            result = -1;
        }
        
        return result;
    }
}
