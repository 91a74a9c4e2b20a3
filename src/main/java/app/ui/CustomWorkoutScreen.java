/*
 * Shows the user's custom workouts in a list, with a header that holds the selected workout's
 * title, duration and preview, and a start button below. A loader reads the workouts on a
 * background thread when the view is created, on every resume and after a delete. onLoadFinished
 * rebuilds the adapter, restores the last selected workout from session preferences and hands off
 * to showTrainingDay, the one place that updates the header, the start text and the remembered
 * selection. The start button either opens the video download or workout screen, or launches the
 * purchase flow for non-pro users, while cast route discovery runs between onStart and onStop.
 */
package app.ui;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.remote.cast.PresentationService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds layout for custom workout screen.
 */
public class CustomWorkoutScreen extends BaseFragment implements LoaderManager.LoaderCallbacks<List<TrainingDay>>, View.OnClickListener,
        AdapterView.OnItemClickListener, CustomWorkoutDayAdapter.OnDayClickListener {

    /**
     * Recreated on every non-empty load; its selectedPosition and selectedView carry the
     * highlighted row between this fragment and the adapter.
     */
    CustomWorkoutDayAdapter adapter;

    /**
     * May carry a header view, so its positions can be one ahead of the indices of trainingDays
     * and the adapter's days.
     */
    ListView workoutList;
    /**
     * Stays null below KitKat, and every cast step checks for null, so older devices skip casting
     * entirely.
     */
    private WorkoutMediaRouteHelper castHelper;

    private View listLayout;
    private View startButton;
    private TextView startText;
    private ImageView unlockIcon;
    private TextView durationText;
    private TextView titleText;
    private WorkoutHeaderView workoutView;

    private View rootView;

    /**
     * Result of the last non-empty load; the context menu maps a long-pressed row to a day through
     * it.
     */
    private List<TrainingDay> trainingDays;
    /**
     * Null until the first non-empty load; the start button does nothing while it is null.
     */
    private TrainingDay selectedDay;
    private View helpView;
    /**
     * Set when the context menu opens and read when an item is chosen, so a delete acts on the
     * long-pressed row rather than on the selected workout.
     */
    private TrainingDay contextDay;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Lets onCreateOptionsMenu add the new-workout and cast items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_workout, container, false);
        workoutList = (ListView) rootView.findViewById(R.id.include_workout_list_list);

        helpView = rootView.findViewById(R.id.custom_workout_help);
        startButton = rootView.findViewById(R.id.custom_workout_start);
        startText = (TextView) rootView.findViewById(R.id.custom_workout_start_text);
        unlockIcon = (ImageView) rootView.findViewById(R.id.custom_workout_start_unlock);
        listLayout = rootView.findViewById(R.id.custom_workout_list_layout);

        // Some layouts include the header inline; otherwise it is inflated and added as a list
        // header, which shifts every list position by one.
        View header = rootView.findViewById(R.id.include_workout_list_head);
        if (header == null) {
            header = inflater.inflate(R.layout.include_workout_header, null, false);
            workoutList.addHeaderView(header);
        }

        workoutView = (WorkoutHeaderView) header.findViewById(R.id.custom_workout_workout);
        titleText = (TextView) header.findViewById(R.id.custom_workout_title);
        durationText = (TextView) header.findViewById(R.id.custom_workout_duration);

        startButton.setOnClickListener(this);
        workoutList.setOnItemClickListener(this);
        registerForContextMenu(workoutList);

        // Keeps the title from overlapping the duration: the title's max width becomes the root
        // width minus the duration width minus 8dp. With a 720px root, a 120px duration and
        // density 2, that gives 720 - 120 - 16 = 584px.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from Jelly Bean, so older versions use
                // the deprecated name.
                if (!isAdded()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    return;
                }
                int width = rootView.getMeasuredWidth();
                width -= rootView.findViewById(R.id.custom_workout_duration).getMeasuredWidth();
                // 8 * density is a float; the compound subtraction truncates the result back to
                // int.
                width -= 8 * getResources().getDisplayMetrics().density;

                int maxWidth = 0;
                // getMaxWidth is only available from Jelly Bean, so older versions compare against
                // the current width instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    maxWidth = titleText.getMaxWidth();
                } else {
                    maxWidth = titleText.getWidth();
                }

                // Writing only on a change avoids setting the same width again on every layout
                // pass.
                if (maxWidth != width) {
                    titleText.setMaxWidth(width);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        titleText.setWidth(width);
                    }
                }
            }
        });

        // Loader id 0 is the same id that onResume and the delete path restart, all with this
        // fragment as callbacks.
        getLoaderManager().initLoader(0, null, this);

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            castHelper = new WorkoutMediaRouteHelper(getActivity(),
                    new Intent(getActivity(), NavigatorActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PresentationService event) {
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a fresh read whenever the screen returns, so workouts created or edited in
        // another activity appear in the list.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_custom_workout, menu);
        if (castHelper != null) {
            MenuItem routeItem = menu.findItem(R.id.menu_media_route);
            // The route button is wired only when the menu actually contains the item and a cast
            // helper exists.
            if (routeItem != null) {
                ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(routeItem))
                        .setRouteSelector(castHelper.routeSelector);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getActivity().getMenuInflater();

        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

        int pos = adapterMenuInfo.position;
        // Adapter positions count header views, so with a header a long-press on position 3 maps
        // to trainingDays index 2.
        if (workoutList.getHeaderViewsCount() > 0) {
            pos--;
        }
        if (pos < 0) {
            return;
        }
        contextDay = trainingDays.get(pos);

        menu.setHeaderTitle(contextDay.getName());
        inflater.inflate(R.menu.floating_menu_custom_workout, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_custom_workout_new:
                // Unlike onDayClick, no training day id is passed here.
                Intent intent = new Intent(getActivity(), WorkoutEditActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportScreenView(getActivity(), "custom_workout");

        if (castHelper != null) {
            // 4: request route discovery
            castHelper.mediaRouter.addCallback(castHelper.routeSelector, castHelper.routeCallback, 4);
            // A new notification intent is built on every start; a running cast service, if one
            // exists, gets its notification settings rebuilt from it.
            Intent notificationIntent = castHelper.serviceIntent = new Intent(getActivity(), NavigatorActivity.class);
            CastRemoteDisplayLocalService service = CastRemoteDisplayLocalService.getInstance();
            if (service != null) {
                service.updateNotificationSettings(castHelper.createNotificationSettings(notificationIntent));
            }
        }
        // Registration is paired with the unregister in onStop.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onStop() {
        // Undoes onStart's event registration and route callback, in the reverse order.
        EventBus.getDefault().unregister(this);
        if (castHelper != null) {
            castHelper.mediaRouter.removeCallback(castHelper.routeCallback);
        }
        super.onStop();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.floating_menu_custom_workout_delete:

                // Deletes the day captured in onCreateContextMenu, then reloads; if that was the
                // last workout, onLoadFinished shows the help view.
                ContentProviderManager.getInstance(getActivity()).deleteCustomWorkout(contextDay.getTrainingDayId());
                getLoaderManager().restartLoader(0, null, this);
                return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public Loader<List<TrainingDay>> onCreateLoader(int id, Bundle args) {
        // The content provider query runs in loadInBackground, off the main thread.
        return new BaseAsyncLoader<List<TrainingDay>>(getActivity()) {

            @Override
            public List<TrainingDay> loadInBackground() {
                return ContentProviderManager.getInstance(getContext()).getCustomWorkouts();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<TrainingDay>> loader, List<TrainingDay> data) {
        // On null or empty data only the visibility changes; trainingDays, adapter and selectedDay
        // keep their previous values.
        if (data == null || data.size() <= 0) {
            helpView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            helpView.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);

            trainingDays = data;
            adapter = new CustomWorkoutDayAdapter(getActivity(), data);
            adapter.listener = this;

            // select the last used custom workout, or the first one if it is not in the list
            if (AppPreferences.sessionPrefs == null) {
                AppPreferences.sessionPrefs = new SessionPrefs();
            }
            // Falls back to row 0 when the stored id is not found; with ids [4, 7, 9] and a stored
            // 7, selected becomes 1.
            int lastWorkoutId = AppPreferences.sessionPrefs.lastCustomWorkout.get().intValue();
            int selected = 0;
            for (int i = 0; i < adapter.days.size(); i++) {
                if (adapter.days.get(i).getTrainingDayId() == lastWorkoutId) {
                    selected = i;
                    break;
                }
            }
            if (adapter.selectedView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adapter.selectedView.setBackground(null);
                } else {
                    adapter.selectedView.setBackgroundDrawable(null);
                }
                adapter.selectedView = null;
            }
            adapter.selectedPosition = selected;
            adapter.notifyDataSetChanged();
            workoutList.setAdapter(adapter);

            // showTrainingDay writes the id back to preferences, so a fallback to row 0 becomes
            // the new remembered workout.
            showTrainingDay(adapter.selectedPosition);

            // Only when the header lives outside the list is the list scrolled, putting the
            // selected row a third of the way down. The 300 ms delay lets the list lay out first,
            // and the activity check covers a runnable that fires after the user has left.
            if (workoutList.getHeaderViewsCount() == 0) {
                workoutList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((getActivity() != null) && (!getActivity().isFinishing())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                workoutList.smoothScrollToPositionFromTop(adapter.selectedPosition, workoutList.getHeight() / 3);
                            else
                                workoutList.smoothScrollToPosition(adapter.selectedPosition);
                        }
                    }
                }, 300);
            }
        }


        // Applied after every load, including the empty case, so the unlock icon and ad space
        // follow the current pro state.
        setFullVersion(isPro());
    }

    @Override
    public void onLoaderReset(Loader<List<TrainingDay>> loader) {
    }

    /**
     * viewPosition is an adapter index with the header count already removed.
     */
    private void showTrainingDay(int viewPosition) {


        // Read from the adapter's days, the list the adapter draws from.
        selectedDay = adapter.days.get(viewPosition);

        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        // Stored before the views update, so the next load reselects this workout.
        AppPreferences.sessionPrefs.lastCustomWorkout.set(selectedDay.getTrainingDayId());

        // Clears the old highlighted row's background; notifyDataSetChanged then lets the adapter
        // draw the highlight at the new selectedPosition.
        if (adapter.selectedView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                adapter.selectedView.setBackground(null);
            } else {
                adapter.selectedView.setBackgroundDrawable(null);
            }
            adapter.selectedView = null;
        }
        adapter.selectedPosition = viewPosition;
        adapter.notifyDataSetChanged();
        startText.setText(getString(R.string.start_custom_workout, selectedDay.getName()));
        titleText.setText(selectedDay.getName());
        // The duration is in milliseconds and is divided by 1000 for formatElapsedTime; for
        // example, 754000 ms becomes 754 s, shown as "12:34".
        durationText.setText(DateUtils.formatElapsedTime(selectedDay.getTrainingDayDuration() / DateUtils.SECOND_IN_MILLIS));

        workoutView.setTrainingDay(selectedDay);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.custom_workout_start:
                if (isPro()) {
                    // Collects the exercise id of each set whose video is not downloaded; an
                    // exercise used in several sets is added once per set.
                    ArrayList<Integer> missingRepetitionVideoIds = new ArrayList<Integer>();
                    if (selectedDay != null) {
                        List<TrainingSet> sets = selectedDay.getTrainingSets();
                        for (TrainingSet set : sets) {
                            if (!set.getExercise().getVideoFile().isDownloaded()) {
                                missingRepetitionVideoIds.add(set.getExercise().getId());
                            }
                        }

                        // Any missing video routes to the download screen, which gets both the
                        // exercise ids and the training day id; otherwise the workout starts
                        // directly.
                        if (missingRepetitionVideoIds.size() > 0) {
                            Bundle extras = new Bundle();
                            extras.putIntegerArrayList("exercise_id_list", missingRepetitionVideoIds);
                            extras.putInt("training_day_id", selectedDay.getTrainingDayId());

                            Intent intent = IntentFactory.createIntentWithHomeUp(this.getActivity(), VideoDownloadFragment.class, false);
                            intent.putExtras(extras);

                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), WorkoutActivity.class);
                            intent.putExtra("training_day_id", selectedDay.getTrainingDayId());
                            startActivity(intent);
                        }
                    }
                } else {
                    // Non-pro users are reported under the custom_workout screen and sent to the
                    // purchase flow.
                    ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(this.getActivity(), "custom_workout");
                    launchPurchase();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Removing the header count turns the list position into an adapter index; with a header,
        // scrolling to position 0 brings the updated header back into view.
        int headers = workoutList.getHeaderViewsCount();
        if (position < headers) {
            return;
        }
        showTrainingDay(position - headers);

        if (headers > 0) {
            workoutList.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onDayClick(TrainingDay trainingDay) {

        Intent intent = new Intent(getActivity(), WorkoutEditActivity.class);
        // The editor reads an uppercase key, which differs from the lowercase training_day_id used
        // for the workout and download screens.
        intent.putExtra("TRAINING_DAY_ID", trainingDay.getTrainingDayId());
        startActivity(intent);
    }

    @Override
    public void setFullVersion(boolean fullVersion) {
        super.setFullVersion(fullVersion);

        // startText and unlockIcon are assigned together in onCreateView, so this check skips
        // calls that arrive before the view exists, for example from the billing receiver.
        if (startText != null) {
            unlockIcon.setVisibility(fullVersion ? View.GONE : View.VISIBLE);
        }
    }
}
