package app.ui;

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
  private static void scheduleReminder(Context paramContext, long paramLong, String paramString)
  {
    if (AppPreferences.notificationPrefs == null)
      AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;

    String str1 = String.format(paramContext.getString(R.string.notification_title));
    String str2 = paramContext.getString(R.string.notification_text);
    NotificationBuilder notificationBuilder = new NotificationBuilder(paramContext.getApplicationContext());

    notificationBuilder.intent = new Intent(notificationBuilder.context, NotificationReceiver.class);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Title", str1);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Subtitle", str2);

    int smallicon = com.dradatro.android.voicefeedback.R.drawable.ic_stat_notification;

    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.SmallIconId", smallicon);
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.ContentIntentClassName", StartActivity.class.getName());
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.ContentIntentBundle", (Bundle)null);
    // Android 8+ shows a notification only on a channel the app has created
    if (Build.VERSION.SDK_INT >= 26) {
        ((NotificationManager) paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("reminders", paramContext.getString(R.string.default_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
    }
    notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.NotificationChannelId", "reminders");
    notificationBuilder.intent.setType(paramString);

    if (notificationBuilder.intent != null)
        notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.BigText", true);
    else
        InitChecker.check(notificationBuilder, "init() has not been called before!");

    if (notificationPrefs.notificationVibration.get().booleanValue()) {

        if (notificationBuilder.intent != null)
            notificationBuilder.intent.putExtra("com.dradatro.android.common.notification.Vibrate", true);
        else
            InitChecker.check(notificationBuilder, "init() has not been called before!");
    }

    notificationBuilder.setNotificationType(paramString);

    if (notificationBuilder.intent == null)
    {
        InitChecker.check(notificationBuilder, "init() has not been called before!");
    }
    else
    {
        PendingIntent localPendingIntent = PendingIntent.getBroadcast(notificationBuilder.context, 0, notificationBuilder.intent, 134217730);
        notificationBuilder.alarmManager.set(1, paramLong, localPendingIntent);
        notificationBuilder.intent = null;
    }

    if (notificationPrefs.notificationCalendarEntry.get().booleanValue())
    {
        CalendarEventWriter localCalendarEventWriter = new CalendarEventWriter(paramContext.getApplicationContext());
        TimeZone localTimeZone = TimeZone.getDefault();
        localCalendarEventWriter.eventValues = new ContentValues();
        localCalendarEventWriter.eventValues.put("calendar_id", Integer.valueOf(1));
        localCalendarEventWriter.eventValues.put("dtstart", Long.valueOf(paramLong));
        localCalendarEventWriter.eventValues.put("dtend", Long.valueOf(1800000L + paramLong));
        localCalendarEventWriter.eventValues.put("eventTimezone", localTimeZone.getID());

        if (localCalendarEventWriter.eventValues != null)
            localCalendarEventWriter.eventValues.put("title", str1);
        else
            InitChecker.check(localCalendarEventWriter, "init() has not been called before!");

        String str3 = localCalendarEventWriter.context.getString(R.string.notification_text);

        if (localCalendarEventWriter.eventValues != null)
            localCalendarEventWriter.eventValues.put("description", str3);
        else
            InitChecker.check(localCalendarEventWriter, "init() has not been called before!");

        localCalendarEventWriter.insertEvent();
    }
  }

  public static void scheduleCustomWorkoutReminder(Context paramContext)
  {
    if (AppPreferences.notificationPrefs == null)
      AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;
    Calendar calendar = Calendar.getInstance();

    calendar.add(10, 24 * notificationPrefs.cwDelay.get().intValue());

    Calendar cwTimePrimary = notificationPrefs.cwTimeSecondary.get();

    calendar.set(Calendar.HOUR_OF_DAY, cwTimePrimary.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, cwTimePrimary.get(Calendar.MINUTE));

    scheduleReminder(paramContext, calendar.getTimeInMillis(), "sixpack_custom_workout");
  }

  public static void scheduleTrainingPlanReminder(Context paramContext)
  {
    if (AppPreferences.notificationPrefs == null)
        AppPreferences.notificationPrefs = new NotificationPrefs();

    NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;
    Calendar calendar = Calendar.getInstance();

    if (AppPreferences.trainingPrefs == null)
        AppPreferences.trainingPrefs = new TrainingPrefs();

    calendar.setTimeInMillis(AppPreferences.trainingPrefs.nextTrainingDayTimestamp.get().longValue());

    Calendar cwTimePrimary = notificationPrefs.cwTimeSecondary.get();

    calendar.set(Calendar.HOUR_OF_DAY, cwTimePrimary.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, cwTimePrimary.get(Calendar.MINUTE));

    scheduleReminder(paramContext, calendar.getTimeInMillis(), "sixpack_training_plan");
  }
}
