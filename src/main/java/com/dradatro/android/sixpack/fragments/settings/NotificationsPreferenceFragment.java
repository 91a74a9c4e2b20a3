/*
 * Runs the notification settings screen, which has two jobs. First, it keeps a calendar-entry
 * checkbox in step with the WRITE_CALENDAR permission. Second, it reschedules the training-plan
 * reminder when the screen stops. onStart records the enabled flag and reminder hour and minute
 * from the shared NotificationPrefs; onStop reads them again and compares. Ticking the checkbox
 * without the permission requests it under id 6 and rejects the change; a later grant with that id
 * ticks it. initializePreferences uses calendarEntry, which only injectPreferences looks up, so
 * injection must run first.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.util.Calendar;

import app.ui.AppPreferences;
import app.ui.NotificationBuilder;
import app.ui.NotificationPrefs;
import app.ui.Pref;
import app.ui.PermissionManager;
import app.ui.PermissionRequest;
import app.ui.PermissionResultListener;
import app.ui.ReminderScheduler;

public class NotificationsPreferenceFragment extends BasePreferenceFragment implements PermissionResultListener {
	/**
	 * Looked up by key in injectPreferences; both the permission sync and the change listener
	 * depend on it.
	 */
	private Preference calendarEntry;
	private boolean currentNotificationState;
	private int currentHour;
	private int currentMinute;
	/**
	 * One instance is made per initializePreferences call and attached only to calendarEntry.
	 */
	NormalOnPreferenceChangeListener listener;

	@Override
	public void onPermissionDenied(int id) {}

	@Override
	protected void initializePreferences() {
		listener = new NormalOnPreferenceChangeListener();
		// On releases before Ice Cream Sandwich the calendar entry is removed from the screen and
		// never gets a listener. On later releases it is guarded by the permission check in the
		// listener.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getPreferenceScreen().removePreference(calendarEntry);
		} else {
			calendarEntry.setOnPreferenceChangeListener(listener);
		}
	}

	@Override
	protected void injectPreferences() {
		addPreferencesFromResource(R.xml.pref_notification);
		calendarEntry = this.findPreference(getString(R.string.pref_key_notification_calendar_entry));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onPermissionGranted(final int id) {
		// Id 6 is the request id the change listener uses for the calendar permission, and other
		// ids are ignored.
		if (id == 6) {
			updatePermissionState(true);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The result is handed to PermissionManager by request code; the checkbox changes only
		// through onPermissionGranted with id 6 or the check in onResume.
		PermissionManager.getInstance().handleResult(requestCode);
	}

	@Override
	public void onResume() {
		super.onResume();

		final ActionBar supportActionBar = getSettingsActivity().getSupportActionBar();
		supportActionBar.setTitle(R.string.settings_notification);

		// On each resume both the stored value and the checkbox are forced to the real permission
		// state, so a permission revoked in system settings unticks the box.
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
			updatePermissionState(true);
		} else {
			updatePermissionState(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreen(getActivity(), "settings_reminder");

		// The shared prefs object is created lazily if absent; onStop repeats the same guard.
		if (AppPreferences.notificationPrefs == null) {
			AppPreferences.notificationPrefs = new NotificationPrefs();
		}
		NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;
		currentNotificationState = notificationPrefs.notificationEnabled.get();

		// Hour and minute are kept as plain ints because onStop compares them against the values
		// stored at that point.
		currentHour = notificationPrefs.cwTimeSecondary.get().get(Calendar.HOUR_OF_DAY);
		currentMinute = notificationPrefs.cwTimeSecondary.get().get(Calendar.MINUTE);
	}

	@Override
	public void onStop() {
		super.onStop();

		if (AppPreferences.notificationPrefs == null) {
			AppPreferences.notificationPrefs = new NotificationPrefs();
		}
		NotificationPrefs notificationPrefs = AppPreferences.notificationPrefs;

		boolean newNotificationState = notificationPrefs.notificationEnabled.get();

		// update notifications when prefs got changed
		NotificationBuilder notificationBuilder = new NotificationBuilder(getActivity().getApplicationContext());
		// Notifications are rebuilt on every stop, whether or not anything changed.
		notificationBuilder.update(ThreeDAppsConfiguration.getInstance().getAppNotificationType());

		// Rescheduling is the default. It is skipped only when notifications were and are enabled
		// and the hour and minute are unchanged, e.g. 07:30 before and after.
		boolean reschedule = true;
		if (newNotificationState && currentNotificationState) // notification was and is enabled
		{
			if (newNotificationState == false)
			{
				reschedule = false;
			} else
			{
				// check time change
				Calendar cal = notificationPrefs.cwTimeSecondary.get();
				int newHour = cal.get(Calendar.HOUR_OF_DAY);
				int newMinute = cal.get(Calendar.MINUTE);
				// For example, 07:30 before and 08:30 after have equal minutes but different
				// hours, so the reminder is still rescheduled.
				if (newHour == currentHour && newMinute == currentMinute) {
					reschedule = false;
				}
			}
		}

		if (reschedule) {
			ReminderScheduler.scheduleTrainingPlanReminder(getActivity());
		}
	}

	private void updatePermissionState(boolean granted) {
		// The stored value is written under the entry's own key before the box is set. The cast
		// needs the calendar entry in pref_notification to be a CheckBoxPreference.
		Pref.putValue(calendarEntry.getKey(), granted);
		((CheckBoxPreference) calendarEntry).setChecked(granted);
	}

	class NormalOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
		private NormalOnPreferenceChangeListener() {}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// Returning false keeps the old checkbox value, so a new value is stored only when the
			// permission is already held.
			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				PermissionManager.getInstance().request(new PermissionRequest(getActivity()), 6);
				return false;
			}
			Pref.putValue(preference.getKey(), newValue);
			return true;
		}
	}
}
