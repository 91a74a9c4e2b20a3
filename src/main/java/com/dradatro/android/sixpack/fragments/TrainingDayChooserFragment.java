/*
 * Shows the user's training days for the three plan levels and lets them choose which one comes
 * next. A background loader fetches the days per level, marks the ones already done with their
 * completion time, and gives planned dates to every day from the stored next day onward. When
 * loading ends, an adapter is built around the stored next day, the header shows that day's title,
 * date and duration, and the list scrolls to it. A tap stores the new next day, recomputes the
 * dates and moves the highlight, while non-pro users can pick only level 1 days and are otherwise
 * sent to purchase.
 */
package com.dradatro.android.sixpack.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.ui.ActivityTitleHelper;
import app.ui.AppPreferences;
import app.ui.BaseAsyncLoader;
import app.ui.BaseFragment;
import app.ui.TrainingDayAdapter;
import app.ui.WorkoutHeaderView;
import app.ui.TrainingPrefs;
import app.ui.UserSettings2;

public class TrainingDayChooserFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<List<TrainingDay>>>, AdapterView.OnItemClickListener {
    private TrainingDayAdapter adapter;
    private ListView list;
    private View root;
    private TextView tWorkoutDuration;
    private TextView tWorkoutName;
    /**
     * Kept from the last load so onItemClick can recompute the dates on the same TrainingDay
     * objects that the adapter shows.
     */
    private List<List<TrainingDay>> trainingPlan;
    private TrainingPrefs trainingPlanSettings;
    private WorkoutHeaderView workoutLayout;

    public TrainingDayChooserFragment() {
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }

        this.trainingPlanSettings = AppPreferences.trainingPrefs;
    }

    public static TrainingDayChooserFragment newInstance() {
        return new TrainingDayChooserFragment();
    }

    /**
     * position indexes adapter.days and does not count list header rows. A completion time above 0
     * is shown in place of the planned date, and the duration is divided by 1000 because
     * formatElapsedTime takes seconds.
     */
    private void updateHeader(int position) {
        TrainingDay workout = this.adapter.days.get(position);
        this.workoutLayout.setTrainingDay(workout);

        String title = getString(R.string.training_plan_day) + " " + workout.getDayInLevel() + ": ";

        if (workout.getDateCompleted() > 0) {
            title = title + DateUtils.formatDateTime(getActivity(), workout.getDateCompleted(), DateUtils.FORMAT_SHOW_DATE);
        } else {
            title = title + DateUtils.formatDateTime(getActivity(), workout.getDateToDo(), DateUtils.FORMAT_SHOW_DATE);
        }

        this.tWorkoutName.setText(title);
        this.tWorkoutDuration.setText(DateUtils.formatElapsedTime(workout.getTrainingDayDuration() / 1000));
    }

    /**
     * Days are walked in plan order. Days before the one whose id equals nextTrainingDayId get -1,
     * and from that day on each gets the running date, which then moves forward by that day's
     * pause in calendar days. Example: next timestamp Monday with pauses 1, 2, 1 gives Monday,
     * Tuesday and Thursday. If no id matches, every day gets -1.
     */
    private void updateTrainingDayDates(List<List<TrainingDay>> days) {
        Integer nextDay = this.trainingPlanSettings.nextTrainingDayId.get();
        long nextDate = this.trainingPlanSettings.nextTrainingDayTimestamp.get().longValue();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(nextDate);
        boolean toDo = false;

        for (List<TrainingDay> trainingDays : days) {
            for (TrainingDay trainingDay : trainingDays) {
                if (!toDo && trainingDay.getTrainingDayId() == nextDay.intValue()) {
                    toDo = true;
                }

                if (toDo) {
                    trainingDay.setDate(date.getTimeInMillis());
                    date.add(Calendar.DATE, trainingDay.getPause());
                } else {
                    // days before the next training day get no planned date
                    trainingDay.setDate(-1);
                }
            }
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public View getParent() {
        return this.root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().getDecorView().setBackgroundResource(com.dradatro.android.voicefeedback.R.color.white);
        ActivityTitleHelper.setActionBarTitle((AppCompatActivity)getActivity(), R.string.menu_select_training_day);
    }

    @Override
    public Loader<List<List<TrainingDay>>> onCreateLoader(int id, Bundle args) {
        return new BaseAsyncLoader<List<List<TrainingDay>>>(getActivity()) {
            @Override
            public List<List<TrainingDay>> loadInBackground() {
                List<List<TrainingDay>> trainingPlan = new ArrayList();

                // Loads one list per value 1 to 3, passed as the second argument of
                // getTrainingDays, and keeps them in that order; the date walk depends on this
                // order.
                for (int i = 1; i <= 3; i++) {
                    int initialTrainingPlanGroup;

                    ThreeDAppsConfiguration configuration = (ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance();

                    // Gender-independent builds always use the configured initial group; otherwise
                    // the group stored in the user's preferences is used.
                    if (configuration.isGenderIndependent()) {
                        initialTrainingPlanGroup = configuration.getInitialTrainingPlanGroup();
                    } else {
                        initialTrainingPlanGroup = TrainingDayChooserFragment.this.trainingPlanSettings.trainingPlanGroup.get().intValue();
                    }

                    List<TrainingDay> days = ContentProviderManager.getInstance(getContext()).getTrainingDays(initialTrainingPlanGroup, i);
                    TrainingDay[] daysArray = new TrainingDay[days.size()];
                    for (int j = 0; j < daysArray.length; j++) {
                        daysArray[j] = days.get(j);
                    }

                    trainingPlan.add(days);
                }

                Map<Integer, Long> doneTrainingDays = ContentProviderManager.getInstance(getContext()).getDoneTrainingDays(UserSettings2.getInstance().userId.get());

                for (List<TrainingDay> trainingDays : trainingPlan) {
                    for (TrainingDay trainingDay : trainingDays) {
                        // Completed days get their stored completion time and all others get 0,
                        // which makes updateHeader show the planned date for them.
                        if (doneTrainingDays.containsKey(trainingDay.getTrainingDayId())) {
                            trainingDay.setDateCompleted(doneTrainingDays.get(trainingDay.getTrainingDayId()));
                        } else {
                            trainingDay.setDateCompleted(0);
                        }
                    }
                }

                // Runs after the completion times are set, so the returned plan already has
                // planned dates.
                TrainingDayChooserFragment.this.updateTrainingDayDates(trainingPlan);

                return trainingPlan;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.fragment_training_days, container, false);
        this.list = (ListView)this.root.findViewById(R.id.include_workout_list_list);
        View header = this.root.findViewById(R.id.include_workout_list_head);
        // When the layout has no fixed header, one is inflated and added as a list header, which
        // shifts item positions; onItemClick subtracts getHeaderViewsCount to undo this.
        if (header == null) {
            header = inflater.inflate(R.layout.include_workout_header, null, false);
            this.list.addHeaderView(header);
        }
        this.workoutLayout = (WorkoutHeaderView)header.findViewById(R.id.custom_workout_workout);
        this.tWorkoutName = (TextView)header.findViewById(R.id.custom_workout_title);
        this.tWorkoutDuration = (TextView)header.findViewById(R.id.custom_workout_duration);
        header.setClickable(true);
        this.list.setOnItemClickListener(this);

        // Loader id 0 links this fragment to onCreateLoader and onLoadFinished.
        getLoaderManager().initLoader(0, null, this);

        return this.root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A negative value means the tap landed on the header row, which has no training day.
        int position = pos - this.list.getHeaderViewsCount();
        if (position < 0) {
            return;
        }
        TrainingDay workout = this.adapter.days.get(position);

        if (workout == null) {
            return;
        }

        // Non-pro users may pick only level 1 days; any other tap is reported as an upgrade click
        // and starts the purchase flow, with nothing stored.
        if ((!isPro()) && (workout.getLevel() != 1)) {
            ProjectConfiguration.getInstance().getTrackingReporter().reportUpgradeClick(getActivity(), "training_day_chooser");
            launchPurchase();
            return;
        }

        // userSelectedTrainingDay records that the next day came from the user and not from the
        // plan's own order.
        this.trainingPlanSettings.nextTrainingDayId.set(Integer.valueOf(workout.getTrainingDayId()));
        this.trainingPlanSettings.userSelectedTrainingDay.set(Boolean.valueOf(true));

        // Dates have to be recomputed before updateHeader, which shows the new day's planned date.
        updateTrainingDayDates(this.trainingPlan);
        updateHeader(position);

        if (this.adapter != null) {
            TrainingDayAdapter adapter = this.adapter;
            Object selectedItem = adapter.days.get(position);
            // Tapping the row that is already selected leaves the highlight as it is.
            if ((selectedItem instanceof TrainingDay) && (adapter.selectedPosition != position)) {
                if (adapter.selectedView != null) {
                    View oldSelectedView = adapter.selectedView;
                    adapter.selectedView.getTag();
                    // View.setBackground exists only from Jelly Bean on, so older versions clear
                    // the background through the deprecated call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        oldSelectedView.setBackground(null);
                    } else {
                        oldSelectedView.setBackgroundDrawable(null);
                    }
                }

                adapter.selectedPosition = position;
                adapter.selectedView = view;

                View newSelectedView = adapter.selectedView;
                adapter.selectedView.getTag();
                newSelectedView.setBackgroundResource(com.dradatro.android.voicefeedback.R.color.grey_light);
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished(Loader<List<List<TrainingDay>>> loader, final List<List<TrainingDay>> trainingPlan) {
        this.trainingPlan = trainingPlan;

        Integer selected = this.trainingPlanSettings.nextTrainingDayId.get();

        // The adapter works out selectedPosition from the stored next day id, and that position is
        // then used for the header and the scroll.
        this.adapter = new TrainingDayAdapter(getActivity(), trainingPlan, selected.intValue());
        this.adapter.locked = isPro();

        this.list.setAdapter(this.adapter);

        final int selectedPosition = this.adapter.selectedPosition;
        // Any exception from building the header is logged and not thrown, so the list still shows
        // when the header cannot be filled.
        try {
            updateHeader(selectedPosition);
        } catch (Exception e) {
            Log.d("asdf", e.getMessage());
        }

        // Waits 200 ms before scrolling so that the list is laid out by then, then places the
        // selected row a third of the list height below the top.
        this.list.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrainingDayChooserFragment.this.list.setSelectionFromTop(selectedPosition, TrainingDayChooserFragment.this.list.getHeight() / 3);
            }
        }, 200L);
        setFullVersion(isPro());
    }

    @Override
    public void onLoaderReset(Loader<List<List<TrainingDay>>> loader) {
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreen(getActivity(), "settings_day_chooser");
    }

    /**
     * Copies the flag into the adapter's locked field and redraws, so rows update once pro status
     * changes; before the first load there is no adapter and only the base class is told.
     */
    @Override
    public void setFullVersion(boolean fullVersion) {
        super.setFullVersion(fullVersion);
        if (this.adapter != null) {
            this.adapter.locked = fullVersion;
            this.adapter.notifyDataSetChanged();
        }
    }
}
