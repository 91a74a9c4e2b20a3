package com.dradatro.android.common.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.butttrainer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.ui.ReminderScheduler;

/** The training reminder: when its alarm goes off, the receiver posts the notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    @Test
    public void theReminderAlarmPostsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReminderScheduler.scheduleTrainingPlanReminder(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification("dradatroNotification", 786);
        assertEquals(app.getString(R.string.notification_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_text), shadowOf(notification).getContentText().toString());
        assertEquals("reminders", notification.getChannelId());
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
