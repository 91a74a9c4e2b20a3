/*
 * Groups the notification preferences as typed settings, each bound to its own key and given a
 * default that applies when nothing is stored. The two time settings carry a
 * CalendarStringConverter, so a Calendar can be kept in string form. The rest are plain Integer or
 * Boolean values. Callers reach this object through
 * SixpackSettingsViewModel.getNotificationSettings, which builds it once and returns the same
 * instance afterwards.
 */
package com.dradatro.android.sixpack.viewmodel;

import com.dradatro.android.common.util.CalendarStringConverter;
import com.dradatro.android.common.util.settings.SettingsInitializer;

import java.util.Calendar;

public class NotificationSettings
{
	public static final String KEY_NOTIFICATION = "trainingDayReminder";
	public static final String KEY_NOTIFICATION_CW_DELAY = "NotificationCWDelay";
	public static final String KEY_NOTIFICATION_CW_TIME = "NotificationCWTime";
	public static final String KEY_NOTIFICATION_TP_TIME = "NotificationTPTime";
	public static final String KEY_NOTIFICATION_CW_ENABLED = "NotificationCWEnabled";
	public static final String KEY_NOTIFICATION_VIBRATION = "NotificationVibration";
	public static final String KEY_NOTIFICATION_CALENDAR_ENTRY = "NotificationCalendarEntry";
	public static final String KEY_NOTIFICATION_ENABLED = "NotificationEnabled";

	public SettingsInitializer<Integer> notificationCustomWorkoutDelay;
	public SettingsInitializer<Calendar> notificationCustomWorkoutTime;
	public SettingsInitializer<Calendar> notificationTrainingsPlanTime;
	public SettingsInitializer<Boolean> customNotificationEnabled;
	public SettingsInitializer<Boolean> notificationVibration;
	public SettingsInitializer<Boolean> notificationCalendarEntry;
	public SettingsInitializer<Boolean> notificationEnabled;

	public NotificationSettings()
	{

		notificationCustomWorkoutDelay = new SettingsInitializer<Integer>(Integer.class, KEY_NOTIFICATION_CW_DELAY, 1);
		// Calendar.getInstance() is evaluated when this constructor runs, so the default time is
		// the moment of construction. For example, an object built at 18:05 defaults both times to
		// 18:05 until a value is stored.
		notificationCustomWorkoutTime = new SettingsInitializer<Calendar>(Calendar.class, KEY_NOTIFICATION_CW_TIME, Calendar.getInstance(),
																		  new CalendarStringConverter());
		notificationTrainingsPlanTime = new SettingsInitializer<Calendar>(Calendar.class, KEY_NOTIFICATION_TP_TIME, Calendar.getInstance(),
																		  new CalendarStringConverter());
		notificationEnabled = new SettingsInitializer<Boolean>(Boolean.class, KEY_NOTIFICATION_ENABLED, true);
		customNotificationEnabled = new SettingsInitializer<Boolean>(Boolean.class, KEY_NOTIFICATION_CW_ENABLED, true);
		notificationVibration = new SettingsInitializer<Boolean>(Boolean.class, KEY_NOTIFICATION_VIBRATION, true);
		// Calendar entries are the only notification flag that defaults to off; the enable and
		// vibration flags all default to on.
		notificationCalendarEntry = new SettingsInitializer<Boolean>(Boolean.class, KEY_NOTIFICATION_CALENDAR_ENTRY, false);
	}
}
