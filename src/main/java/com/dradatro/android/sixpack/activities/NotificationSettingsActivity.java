/*
 * Shows the training reminder preferences from an XML resource and sends changes to time, enabled
 * state, vibration and calendar entry through one shared listener. onStart takes a snapshot of the
 * enabled flag and reminder time. onStop compares the current settings with that snapshot to
 * decide whether to reschedule the training plan notification. The home button closes the screen.
 */
package com.dradatro.android.sixpack.activities;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.notification.NotificationScheduler;
import app.ui.FacebookSessions;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.sixpack.helpers.ChaletFontSpan;
import com.dradatro.android.sixpack.helpers.NotificationHelper;
import com.dradatro.android.sixpack.viewmodel.NotificationSettings;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

import java.util.Calendar;

public class NotificationSettingsActivity extends PreferenceActivity {
    /**
     * The snapshot fields are filled in onStart; the hour and minute stay at -1 until then.
     */
    private boolean wasNotificationEnabled = false;
    private int initialHour = -1;
    private int initialMinute = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // actionBar
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        ChaletFontSpan.setTitleWithTypeface(getActionBar(), getString(R.string.settings_notification));

        addPreferencesFromResource(R.xml.preferences_notification);

        final NotificationPreferenceListener preferenceListener = new NotificationPreferenceListener(this);
        findPreference("NotificationTPTime").setOnPreferenceChangeListener(preferenceListener);
        findPreference("NotificationEnabled").setOnPreferenceChangeListener(preferenceListener);
        findPreference("NotificationVibration").setOnPreferenceChangeListener(preferenceListener);

        // Below API 14 the calendar entry preference is removed from the screen; from 14 on it
        // gets the shared listener.
        if (Build.VERSION.SDK_INT < 14) {
            getPreferenceScreen().removePreference(findPreference("NotificationCalendarEntry"));
        } else {
            findPreference("NotificationCalendarEntry").setOnPreferenceChangeListener(preferenceListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackingReporterProvider.get().reportScreenView(this, "settings_reminder");
        final NotificationSettings notificationSettings = SixpackViewModel.getInstance().getSettingsViewModel().getNotificationSettings();
        wasNotificationEnabled = notificationSettings.notificationEnabled.get();
        // Only hour and minute are stored, so a change to any other Calendar field does not count
        // as a time change.
        initialHour = notificationSettings.notificationTrainingsPlanTime.get().get(Calendar.HOUR_OF_DAY);
        initialMinute = notificationSettings.notificationTrainingsPlanTime.get().get(Calendar.MINUTE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        final NotificationSettings notificationSettings = SixpackViewModel.getInstance().getSettingsViewModel().getNotificationSettings();
        final boolean isNotificationEnabled = notificationSettings.notificationEnabled.get();
        final NotificationScheduler notificationScheduler = new NotificationScheduler(getApplicationContext());
        notificationScheduler.setLargeIcon(ApplicationStatus.getInstance().getProjectConfiguration().getAppNotificationType());

        // reschedule only when the reminder got enabled or its time changed
        if (wasNotificationEnabled || wasNotificationEnabled == isNotificationEnabled) {
            if (!wasNotificationEnabled || wasNotificationEnabled != isNotificationEnabled) {
                return;
            }
            final Calendar trainingPlanNotificationTime = notificationSettings.notificationTrainingsPlanTime.get();
            if (trainingPlanNotificationTime.get(Calendar.HOUR_OF_DAY) == initialHour && trainingPlanNotificationTime.get(Calendar.MINUTE) == initialMinute) {
                return;
            }
        }

        // Reached only when scheduling is needed. Turning the reminder from off to on schedules
        // it. Going from on to off, or staying off, returns early. Staying on schedules only if
        // the hour or minute differ: 18:00 to 18:30 reschedules, while 18:00 to 18:00 does not.
        NotificationHelper.scheduleTrainingPlanNotification(NotificationSettingsActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FacebookSessions.getInstance(this).onResume(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rSuperCall;

        // The home button finishes the screen and reports the item as handled without calling
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            rSuperCall = true;
        } else {
            rSuperCall = super.onOptionsItemSelected(item);
        }

        return rSuperCall;
    }
}
