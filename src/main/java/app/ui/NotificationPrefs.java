/*
 * Groups the notification preferences as Pref objects, each built from a type, a key (a string or
 * a string resource id) and a default. The two time preferences default to the current time when
 * this object is constructed and are stored through a calendar converter.
 */
package app.ui;

import java.util.Calendar;

public final class NotificationPrefs {
    public Pref<Integer> cwDelay = new Pref<Integer>(Integer.class, "NotificationCWDelay", 1);
    public Pref<Calendar> cwTime = new Pref<Calendar>(Calendar.class, "NotificationCWTime", Calendar.getInstance(), new CalendarConverter());
    /**
     * This time preference takes no key argument, unlike the other one.
     */
    public Pref<Calendar> cwTimeSecondary = new Pref<Calendar>(Calendar.class, Calendar.getInstance(), new CalendarConverter());
    public Pref<Boolean> notificationEnabled = new Pref<Boolean>(Boolean.class, com.dradatro.android.butttrainer.lite.R.string.pref_key_notification_enabled, Boolean.TRUE);
    public Pref<Boolean> cwEnabled = new Pref<Boolean>(Boolean.class, "NotificationCWEnabled", Boolean.TRUE);
    public Pref<Boolean> notificationVibration = new Pref<Boolean>(Boolean.class, com.dradatro.android.butttrainer.lite.R.string.pref_key_notification_vibration, Boolean.TRUE);
    public Pref<Boolean> notificationCalendarEntry = new Pref<Boolean>(Boolean.class, com.dradatro.android.butttrainer.lite.R.string.pref_key_notification_calendar_entry, Boolean.FALSE);
}
