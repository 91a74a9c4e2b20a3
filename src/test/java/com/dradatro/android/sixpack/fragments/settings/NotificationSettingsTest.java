package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.ui.NotificationPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void switchingTheReminderOffIsStoredAndReschedulesTheReminder() {
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("trainingDayReminder");
        assertTrue(settings.current() instanceof NotificationsPreferenceFragment);
        assertTrue(new NotificationPrefs().notificationEnabled.get());

        settings.tap("NotificationEnabled");
        assertNull("nothing is rescheduled before the screen is left", alarms().getNextScheduledAlarm());
        settings.controller.pause().stop();
        SettingsScreen.idle();

        // stored where the reminder reads it (a fresh reader, as after a restart)
        assertFalse(new NotificationPrefs().notificationEnabled.get());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull("the reminder was not rescheduled", alarm);
        assertEquals("sixpack_training_plan", shadowOf(alarm.operation).getSavedIntent().getType());
    }

    @Test
    public void switchingTheReminderBackOnSchedulesIt() {
        new NotificationPrefs().notificationEnabled.set(false);
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("trainingDayReminder");
        settings.tap("NotificationEnabled");
        settings.controller.pause().stop();
        SettingsScreen.idle();

        assertTrue(new NotificationPrefs().notificationEnabled.get());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNotNull("the reminder that was switched on was not scheduled", alarm);
        assertEquals("sixpack_training_plan", shadowOf(alarm.operation).getSavedIntent().getType());
    }

    @Test
    public void leavingTheReminderScreenUnchangedSchedulesNothing() {
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("trainingDayReminder");
        settings.controller.pause().stop();
        SettingsScreen.idle();
        assertNull(alarms().getNextScheduledAlarm());
    }
}
