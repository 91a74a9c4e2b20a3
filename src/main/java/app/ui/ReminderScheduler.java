/*
 * Schedules a reminder notification as a one-shot alarm and, when the user enabled it, also writes
 * a matching half-hour calendar event. The two public methods differ only in how they compute the
 * trigger time and in the type string. Both hand off to scheduleReminder, which reads the shared
 * notification preferences, fills a NotificationBuilder's intent with extras for
 * NotificationReceiver, registers the alarm and then drives CalendarEventWriter. Preference
 * objects in AppPreferences are created lazily by whichever method needs them first.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.notification.NotificationReceiver;

import java.util.Calendar;
import java.util.TimeZone;

public final class ReminderScheduler
{
  /**
   * Every extra must be put on the builder's intent before the alarm is set, because setting the
   * alarm hands the intent over and then clears the field. Any later use of the intent would fall
   * into the InitChecker branches.
   */
  private static void scheduleReminder(Context context, long triggerAtMillis, String notificationType)
  {
    if (AppPreferences.notificationPrefs == null)
      AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;

    String title = String.format(context.getString(R.string.notification_title));
    String text = context.getString(R.string.notification_text);
    NotificationBuilder notificationBuilder = new NotificationBuilder(context.getApplicationContext());

    notificationBuilder.intent = new Intent(notificationBuilder.context, NotificationReceiver.class);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Title", title);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Subtitle", text);

    int smallicon = com.dradatro.android.voicefeedback.R.drawable.ic_stat_notification;

    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.SmallIconId", smallicon);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.ContentIntentClassName", StartActivity.class.getName());
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.ContentIntentBundle", (Bundle)null);
    // Android 8+ shows a notification only on a channel the app has created
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("reminders", context.getString(R.string.default_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
    }
    // Same id as the channel created just above on Android 8 and later.
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.NotificationChannelId", "reminders");
    // The type string keeps the two reminder kinds apart. Both use request code 0, and intents
    // that differ in type are matched as distinct pending intents, so one kind does not replace
    // the other.
    notificationBuilder.intent.setType(notificationType);

    if (notificationBuilder.intent != null)
        notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.BigText", true);
    else
        InitChecker.check(notificationBuilder, "init() has not been called before!");

    // Vibration is opt-in through the preference; without it the extra is simply absent.
    if (notificationPrefs.notificationVibration.get().booleanValue()) {

        if (notificationBuilder.intent != null)
            notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Vibrate", true);
        else
            InitChecker.check(notificationBuilder, "init() has not been called before!");
    }

    notificationBuilder.setNotificationType(notificationType);

    if (notificationBuilder.intent == null)
    {
        InitChecker.check(notificationBuilder, "init() has not been called before!");
    }
    else
    {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(notificationBuilder.context, 0, notificationBuilder.intent, 134217730);
        // RTC fires at wall-clock time without waking the device.
        notificationBuilder.alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
        // Clearing the intent marks the builder as used; after this, builder steps that read the
        // intent take the InitChecker branch.
        notificationBuilder.intent = null;
    }

    if (notificationPrefs.notificationCalendarEntry.get().booleanValue())
    {
        CalendarEventWriter calendarEventWriter = new CalendarEventWriter(context.getApplicationContext());
        TimeZone timeZone = TimeZone.getDefault();
        calendarEventWriter.eventValues = new ContentValues();
        calendarEventWriter.eventValues.put("calendar_id", Integer.valueOf(1));
        calendarEventWriter.eventValues.put("dtstart", Long.valueOf(triggerAtMillis));
        // The event goes into calendar id 1 and lasts 1,800,000 ms, which is 30 minutes. For
        // example, a trigger at 08:30 gives an event from 08:30 to 09:00.
        calendarEventWriter.eventValues.put("dtend", Long.valueOf(1800000L + triggerAtMillis));
        calendarEventWriter.eventValues.put("eventTimezone", timeZone.getID());

        if (calendarEventWriter.eventValues != null)
            calendarEventWriter.eventValues.put("title", title);
        else
            InitChecker.check(calendarEventWriter, "init() has not been called before!");

        String description = calendarEventWriter.context.getString(R.string.notification_text);

        if (calendarEventWriter.eventValues != null)
            calendarEventWriter.eventValues.put("description", description);
        else
            InitChecker.check(calendarEventWriter, "init() has not been called before!");

        // Its return value is ignored, so a failed insert leaves the alarm set without a calendar
        // entry.
        calendarEventWriter.insertEvent();
    }
  }

  public static void scheduleCustomWorkoutReminder(Context context)
  {
    if (AppPreferences.notificationPrefs == null)
      AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;
    Calendar calendar = Calendar.getInstance();

    // Example: a call on Monday at 15:10 with cwDelay 2 and cwTime 08:30 gives Wednesday 08:30.
    // Seconds and milliseconds stay those of the current moment, and with delay 0 the result can
    // lie earlier than now.
    calendar.add(Calendar.HOUR, 24 * notificationPrefs.cwDelay.get().intValue());

    Calendar reminderTime = notificationPrefs.cwTime.get();

    calendar.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE));

    scheduleReminder(context, calendar.getTimeInMillis(), "sixpack_custom_workout");
  }

  public static void scheduleTrainingPlanReminder(Context context)
  {
    if (AppPreferences.notificationPrefs == null)
        AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;
    Calendar calendar = Calendar.getInstance();

    if (AppPreferences.trainingPrefs == null)
        AppPreferences.trainingPrefs = new TrainingPrefs();

    // Starts from the stored next training day and keeps its date, replacing only the hour and
    // minute with cwTimeSecondary. Seconds and milliseconds of the stored value remain.
    calendar.setTimeInMillis(AppPreferences.trainingPrefs.nextTrainingDayTimestamp.get().longValue());

    Calendar reminderTime = notificationPrefs.cwTimeSecondary.get();

    calendar.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE));

    scheduleReminder(context, calendar.getTimeInMillis(), "sixpack_training_plan");
  }
}
