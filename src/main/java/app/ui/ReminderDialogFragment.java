/*
 * Shows a dialog for picking a reminder day and time, then saves the choice into the shared
 * notification and training preferences. The argument "show_day" selects one of two modes. When
 * true, the time and a day offset go to cwTime and cwDelay. When false, the time goes to
 * cwTimeSecondary and the day becomes the next training-day timestamp. onCreateDialog fills the
 * pickers from the stored values, and the OK handler reverses the same conversions when it saves.
 * The start and stop hooks report to the state monitor and the tracker around the base lifecycle.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.util.Calendar;

@Instrumented
public final class ReminderDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Receives the trace object through _nr_setTrace.
     */
    public Trace _nr_trace;

    private NumberField ampmPicker;
    private NumberField dayPicker;
    private NumberField hourPicker;
    private boolean is24Hour;
    private NumberField minutePicker;
    /**
     * This is optional. If it is set, it is notified only after OK has stored the new values.
     */
    ReminderListener listener;
    /**
     * Stays false when there are no arguments or the key is missing, which selects the
     * training-day mode.
     */
    private boolean showDay;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    /**
     * activityStarted is reported before the base start. onStop reports activityStopped after the
     * base stop.
     */
    @Override public final void onStart() {
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart();
        ((ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackView(getActivity(), "settings_reminder");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            showDay = extras.getBoolean("show_day", false);
        }

        // true when the 12-hour clock with an AM/PM picker is used
        this.is24Hour = !android.text.format.DateFormat.is24HourFormat(getActivity().getApplicationContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_dialog_reminder, null);
        ViewPager pager = (ViewPager)dialogView.findViewById(R.id.reminder_time_pager);
        // A layout either has a pager that holds separate day and time pages, or it holds all four
        // pickers directly.
        View timeView = null;
        View dayView = null;
        if (pager != null) {
            timeView = inflater.inflate(R.layout.fragment_reminder_time, pager, false);
            dayView = inflater.inflate(R.layout.fragment_dialog_reminder_day, pager, false);
            PagerPage dayPage = new PagerPage(dayView, getString(R.string.reminder_day));
            PagerPage timePage = new PagerPage(timeView, getString(R.string.reminder_time));
            pager.setAdapter(new ReminderPagerAdapter(dayPage, timePage));
            this.dayPicker = (NumberField)dayView.findViewById(R.id.reminder_time_day);
            this.minutePicker = (NumberField)timeView.findViewById(R.id.reminder_time_minute);
            this.hourPicker = (NumberField)timeView.findViewById(R.id.reminder_time_hour);
            this.ampmPicker = (NumberField)timeView.findViewById(R.id.reminder_time_am_pm);
            // The adapter lists the day page first, so index 1 opens on the time page when no day
            // is being chosen.
            if (!showDay) {
                pager.setCurrentItem(1);
            }
        } else {
            this.dayPicker = (NumberField)dialogView.findViewById(R.id.reminder_time_day);
            this.minutePicker = (NumberField)dialogView.findViewById(R.id.reminder_time_minute);
            this.hourPicker = (NumberField)dialogView.findViewById(R.id.reminder_time_hour);
            this.ampmPicker = (NumberField)dialogView.findViewById(R.id.reminder_time_am_pm);
        }

        // The stored time of the active mode seeds the hour, minute and AM/PM pickers.
        if (AppPreferences.notificationPrefs == null) {
            AppPreferences.notificationPrefs = new NotificationPrefs();
        }
        NotificationPrefs notificationState = AppPreferences.notificationPrefs;
        Calendar reminderTime;
        if (showDay) {
            reminderTime = notificationState.cwTime.get();
        } else {
            reminderTime = notificationState.cwTimeSecondary.get();
        }
        // Here the flag means a 12-hour clock: hours 1 to 12 plus an AM/PM picker with index 0 for
        // AM and 1 for PM. Otherwise the hours run from 0 to 23 and the AM/PM picker is hidden.
        if (this.is24Hour) {
            this.ampmPicker.setMinValue(0);
            this.ampmPicker.setMaxValue(1);
            this.ampmPicker.setDisplayedValues(this.getResources().getStringArray(R.array.am_pm));
            this.hourPicker.setMinValue(1);
            this.hourPicker.setMaxValue(12);
            this.ampmPicker.setValue(reminderTime.get(Calendar.AM_PM) == Calendar.AM ? 0 : 1);
        } else {
            this.hourPicker.setMinValue(0);
            this.ampmPicker.setVisibility(View.GONE);
            this.hourPicker.setMaxValue(23);
        }

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and indexes the week_days array rotated
        // below.
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String[] weekDays = this.getResources().getStringArray(R.array.week_days);
        String[] displayedWeekDays = new String[weekDays.length];
        // Entry i is weekDays[(weekDay + i) % length]. For example, with 7 names and weekDay 7,
        // entry 0 is weekDays[0] and entry 6 is weekDays[6].
        for (int i = 0; i < weekDays.length; i++) {
            displayedWeekDays[i] = weekDays[(weekDay + i) % weekDays.length];
        }

        this.dayPicker.setDisplayedValues(displayedWeekDays);
        this.dayPicker.setMinValue(0);
        this.dayPicker.setMaxValue(displayedWeekDays.length - 1);
        // With no wrapping, the picker stays within the one-week range below.
        this.dayPicker.setWrapSelectorWheel(false);
        if (showDay) {
            int reminderDelay = notificationState.cwDelay.get();
            // cwDelay is stored as picker value plus one, so a delay of 1 selects entry 0.
            this.dayPicker.setValue(reminderDelay - 1);
        } else {
            Calendar c = Calendar.getInstance();

            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            // The stored next training day is turned back into an offset counted from tomorrow.
            c.setTimeInMillis(AppPreferences.trainingPrefs.nextTrainingDayTimestamp.get());

            // For example, today Monday (2) with training on Thursday (5) gives (5 - 3 + 7) % 7 =
            // 2. Saving adds 2 + 1 days, which gives Thursday again. A training day that falls on
            // today's weekday gives 6, so it maps to 7 days ahead.
            int diff = (c.get(Calendar.DAY_OF_WEEK) - (weekDay + 1) + 7) % 7;
            this.dayPicker.setValue(diff);
        }
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        // Calendar.HOUR gives 0 to 11 for the 12-hour picker, and HOUR_OF_DAY gives 0 to 23 for
        // the 24-hour picker.
        int displayedHour = reminderTime.get(this.is24Hour ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
        if (this.is24Hour && displayedHour == 0) {
            // the 12-hour picker shows 12 instead of 0
            displayedHour = 12;
        }
        this.hourPicker.setValue(displayedHour);
        this.minutePicker.setValue(reminderTime.get(Calendar.MINUTE));

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        return builder.setView(dialogView).setInverseBackgroundForced(true).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {

                if (AppPreferences.notificationPrefs == null) {
                    AppPreferences.notificationPrefs = new NotificationPrefs();
                }
                NotificationPrefs notificationState = AppPreferences.notificationPrefs;

                Calendar c = Calendar.getInstance();

                int hour = hourPicker.value;
                // In 12-hour mode 12 first becomes 0, and PM then adds 12. So 12 AM saves 0, 12 PM
                // saves 12, and 3 PM saves 15.
                if (is24Hour && hour == 12) {
                    hour = 0;
                }
                if (is24Hour && ampmPicker.value == 1) {
                    hour += 12;
                }

                // Only the minute and hour are set. The other fields, including the date, keep the
                // current moment's values.
                c.set(Calendar.MINUTE, minutePicker.value);
                c.set(Calendar.HOUR_OF_DAY, hour);

                if (showDay) {
                    notificationState.cwTime.set(c);
                    notificationState.cwDelay.set(dayPicker.value + 1);
                } else {
                    // Picker value 0 means tomorrow, because the offset is value + 1 days from
                    // now. dayC keeps the current time of day.
                    Calendar dayC = Calendar.getInstance();
                    dayC.add(Calendar.DATE, dayPicker.value + 1);

                    if (AppPreferences.trainingPrefs == null) {
                        AppPreferences.trainingPrefs = new TrainingPrefs();
                    }
                    AppPreferences.trainingPrefs.nextTrainingDayTimestamp.set(dayC.getTimeInMillis());
                    notificationState.cwTimeSecondary.set(c);
                }

                // Runs in both modes, after all values have been written.
                if (listener != null) {
                    listener.onReminderChanged();
                }
            }
        }).setNegativeButton(com.dradatro.android.voicefeedback.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                // The negative button only cancels, so nothing is written.
                getDialog().cancel();
            }
        }).create();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Implemented by screens that need to refresh after the reminder is saved.
     */
    public interface ReminderListener {
        void onReminderChanged();
    }
}
