/*
 * Runs a workout for the training day id passed in the launching intent. onCreate builds a
 * FragmentStack and a WorkoutController, which restores from saved state, then loads a
 * WorkoutSession on a background thread. onWorkoutLoaded hands the session's exercise sequence and
 * config to the controller and stack. It starts the workout once an exercise fragment is
 * registered; otherwise the first exercise view does. Exercise fragments and remote-display events
 * add fragments to or remove them from the stack and point the video controller at a local or
 * remote view. On completion, onWorkoutFinished advances plan progress, computes stats, stores the
 * status and opens the summary; back navigation cancels, asking first when there is progress.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.behaviour2.activities.BehaviourBaseActivity;
import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.ui.layout.AppDialog;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.user.UserSettings;
import com.dradatro.android.common.util.usage.UsageNotifier;
import com.dradatro.android.common.util.usage.UsageStatistics;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.events.RemoteDeviceDestroyedEvent;
import com.dradatro.android.sixpack.events.RemoteDeviceReadyEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.fragments.WorkoutSummaryFragment;
import com.dradatro.android.sixpack.fragments.workout.WorkoutSession;
import com.dradatro.android.sixpack.fragments.workout.WorkoutFragment;
import com.dradatro.android.sixpack.fragments.workout.WorkoutController;
import com.dradatro.android.sixpack.fragments.workout.FragmentStack;
import com.dradatro.android.sixpack.fragments.workout.ExerciseFragment;
import com.dradatro.android.sixpack.fragments.workout.VideoController;
import com.dradatro.android.sixpack.fragments.workout.WorkoutStateHelper;
import com.dradatro.android.sixpack.fragments.workout.state.ExerciseChangedState;
import com.dradatro.android.sixpack.fragments.workout.state.PausedState;
import com.dradatro.android.sixpack.layout.DradatroVideoView;
import com.dradatro.android.sixpack.remote.cast.CastController;
import com.dradatro.android.sixpack.remote.cast.CastDeviceIdEvent;
import com.dradatro.android.sixpack.remote.cast.CastStateEvent;
import com.dradatro.android.sixpack.remote.cast.PresentationService;
import com.dradatro.android.sixpack.data.workout.WorkoutStatus;
import com.dradatro.android.sixpack.data.exercise.Exercise;
import com.dradatro.android.sixpack.settings.SettingsStore;
import com.dradatro.android.sixpack.settings.SettingsValues;
import com.dradatro.android.sixpack.tracking.TrackingManager;
import com.dradatro.android.sixpack.util.PromotionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkoutActivity extends BehaviourBaseActivity implements WorkoutFragmentListener, WorkoutHost, WorkoutController.WorkoutListener
{
    /**
     * Created only when casting is enabled, so every use is null-checked.
     */
    private CastController castController;
    /**
     * Last id received through CastDeviceIdEvent and shown in the fragments' cast info; it stays
     * null until such an event arrives.
     */
    private String deviceId;
    /**
     * The same instance is handed to WorkoutController, so both see the registered exercise
     * fragments.
     */
    private FragmentStack fragmentStack;
    /**
     * doInBackground builds the session off the main thread and onPostExecute delivers it on the
     * main thread. A null result, returned when the activity is already finishing, is dropped.
     * After onDestroy cancels the task, AsyncTask calls onCancelled instead of onPostExecute, so a
     * late result is not delivered.
     */
    private final AsyncTask<Integer, Void, WorkoutSession> loadTask = new AsyncTask<Integer, Void, WorkoutSession>()
    {
        protected WorkoutSession loadWorkout(Integer... trainingDayId)
        {
            // Only the first id passed to executeOnExecutor is used.
            return isFinishing() ? null : new WorkoutSession(WorkoutActivity.this.getApplicationContext(), trainingDayId[0]);
        }

        protected void deliverWorkout(WorkoutSession workoutSession)
        {
            if (workoutSession != null)
            {
                WorkoutActivity.this.onWorkoutLoaded(workoutSession);
            }
        }

        @Override
        protected WorkoutSession doInBackground(Integer... trainingDayId)
        {
            return loadWorkout(trainingDayId);
        }

        @Override
        protected void onPostExecute(WorkoutSession workoutSession)
        {
            deliverWorkout(workoutSession);
        }
    };
    private WorkoutController workoutController;
    /**
     * Stays null until the load finishes; callers that can run earlier check it.
     */
    private WorkoutSession workoutSession;

    /**
     * Writes calories, pause duration and total repetitions into the status before it is stored.
     */
    private void updateWorkoutStats(WorkoutStatus workoutStatus)
    {
        float caloriesPerSecond = 0.0f;
        int repetitions = 0;
        int restDuration = 0;
        // Exercises are keyed with the "butttrainer." prefix so they match the keys in
        // ExerciseData; any entry whose key matches no exercise is counted as rest.
        List<Exercise> exerciseList = ContentProviderManager.getInstance(this).getAllExercises();
        Map<String, Exercise> exerciseCache = new HashMap<String, Exercise>();
        for (Exercise exercise : exerciseList)
        {
            exerciseCache.put("butttrainer." + exercise.getKey(), exercise);
        }
        if (workoutStatus.getExercises() != null)
        {
            for (ExerciseData data : workoutStatus.getExercises())
            {
                Exercise exercise = exerciseCache.get(data.getKey());
                if (exercise != null)
                {
                    int rep = data.getRepetitions();
                    // Calories per repetition depend on difficulty: 0.3, 0.4 or 0.5 for
                    // difficulties 1 to 3. Other difficulties add no calories, but their
                    // repetitions are still counted.
                    switch (exercise.getDifficulty())
                    {
                        case 1:
                            caloriesPerSecond += 0.3f * rep;
                            break;
                        case 2:
                            caloriesPerSecond += 0.4f * rep;
                            break;
                        case 3:
                            caloriesPerSecond += 0.5f * rep;
                            break;
                        default:
                            break;
                    }
                    repetitions += rep;
                }
                else
                {
                    // Rest durations are summed and then divided by 1000 in the calorie formula
                    // below.
                    restDuration += data.getDuration();
                }
            }
        }
        float factor = UserSettings.getInstance().weight.get();

        // Rest adds 0.06 × restDuration/1000 × weight / 1000. For example, two difficulty-2
        // entries of 10 reps give 8.0, and 60000 of rest at weight 80 adds 0.288, so the total
        // 8.288 is stored as 8.
        caloriesPerSecond += 0.06f * (restDuration / 1000f) * factor / 1000f;
        workoutStatus.setCalories(Math.round(caloriesPerSecond));
        // Pause time is the wall-clock span minus the active duration.
        workoutStatus.setPauseDuration(workoutStatus.getEndTime() - workoutStatus.getStartTime() - workoutStatus.getDuration());
        workoutStatus.setRepetitions(repetitions);
    }

    /**
     * Runs on the main thread from onPostExecute. The workout starts here only if an exercise
     * fragment is already registered; otherwise onExerciseViewCreated starts it. This covers
     * whichever of the two happens first. The session is also posted on the event bus.
     */
    private void onWorkoutLoaded(final WorkoutSession session)
    {
        workoutSession = session;
        workoutController.setExerciseSequence(session.getExerciseSequence());
        fragmentStack.setExerciseConfig(session.getTrainingDay().getExerciseConfig());
        EventBus.getDefault().post(session);
        if (fragmentStack.size() > 0)
        {
            getWorkoutController().start(session);
        }
        if (session.getTrainingDay().isCustomWorkout())
        {
            TrackingManager.getInstance().trackScreen(this, "workout_custom_workout");
        }
        else
        {
            TrackingManager.getInstance().trackScreen(this, "workout_trainingplan");
        }
    }

    /**
     * Each fragment is added only once. If a session is loaded and an exercise is already current,
     * the add is preceded by switching to ExerciseChangedState and followed by advance.
     */
    private void showFragment(ExerciseFragment fragment)
    {
        if (!fragmentStack.contains(fragment))
        {
            if (workoutSession != null)
            {
                // The exercise config is applied before the fragment joins the stack.
                fragment.setExerciseConfig(workoutSession.getTrainingDay().getExerciseConfig());
                if (workoutController.getCurrentExercise() != null)
                {
                    workoutController.setState(new ExerciseChangedState());
                    fragmentStack.add(fragment);
                    workoutController.advance();
                }
                else
                {
                    fragmentStack.add(fragment);
                }
            }
            else
            {
                fragmentStack.add(fragment);
            }
        }
    }

    /**
     * While casting, the fragment shows cast info for the stored device id and gets no local
     * video; otherwise its view becomes the controller's video target.
     */
    private void attachVideoView(ExerciseFragment fragment, DradatroVideoView dradatroVideoView)
    {
        VideoController videoController = workoutController.getVideoController();
        if (videoController.isCasting())
        {
            fragment.showCastInfo(deviceId);
        }
        else
        {
            videoController.setVideoView(dradatroVideoView);
            fragment.onVideoViewAttached();
        }
    }

    /**
     * The session tracker is finished first so that the status read next reflects the whole
     * session.
     */
    @Override
    public void onWorkoutFinished(WorkoutController controller)
    {
        workoutSession.getSessionTracker().finish();
        WorkoutStatus workoutStatus = workoutSession.getSessionTracker().getWorkoutStatus();
        long currentTimeMillis = System.currentTimeMillis();
        final SettingsValues settings = SettingsStore.getTrainingSettings();

        boolean lastLiteDay = false;

        // Plan progress applies only to training-plan days. A next-day id of -1 keeps the current
        // day. Pro users always advance. Lite users advance only when the next day's progress
        // status is 1; otherwise lastLiteDay is set and the current day stays.
        if (!workoutSession.getTrainingDay().isCustomWorkout())
        {
            int trainingDayId = workoutSession.getTrainingDay().getId();
            int nextTrainingDay = ContentProviderManager.getInstance(this).getNextTrainingDayId(trainingDayId, settings.trainingPlanId.get());
            if (nextTrainingDay == -1)
            {
                nextTrainingDay = trainingDayId;
            }

            if (isPro())
            {
                settings.currentTrainingDayId.set(nextTrainingDay);
            }
            else if (ContentProviderManager.getInstance(this).getTrainingProgress(nextTrainingDay).getStatus() == 1)
            {
                settings.currentTrainingDayId.set(nextTrainingDay);
            }
            else
            {
                lastLiteDay = true;
            }

            // The next training time is set from this day's recovery time even when the day did
            // not advance.
            settings.nextTrainingTime.set(workoutSession.getTrainingDay().getRecoveryTime() + currentTimeMillis);
        }
        // The day's last-trained time is updated for custom workouts too.
        ContentProviderManager.getInstance(this).updateTrainingDay(workoutSession.getTrainingDay().getId(), currentTimeMillis);
        // The completion voice line and the ended-state update happen only for completed workouts.
        if (workoutStatus.isCompleted())
        {
            EventBus.getDefault().post(new VoiceFeedbackEvent("workout_completed", true));
            new WorkoutStateHelper(this).onWorkoutEnded();
        }
        // Stats and the user id are set before the insert, so the stored row includes them.
        updateWorkoutStats(workoutStatus);
        workoutStatus.setUserId(UserSettings.getInstance().userId.get());

        // The id returned by the insert is passed to the summary as session_id.
        int id = ContentProviderManager.getInstance(this).insertWorkoutStatus(workoutStatus);
        Intent intent = FragmentContainerActivity.createBaseIntent(this, WorkoutSummaryFragment.class);
        intent.putExtra("heart", workoutStatus.getHearts());
        intent.putExtra("calories", workoutStatus.getCalories());
        intent.putExtra("repetitions", workoutStatus.getRepetitions());
        intent.putExtra("extramile", workoutStatus.getExtraMile());
        intent.putExtra("session_id", id);
        intent.putExtra("custom_workout", workoutSession.getTrainingDay().isCustomWorkout());
        intent.putExtra("lastLiteDay", lastLiteDay);
        if (workoutSession.getTrainingDay().isCustomWorkout())
        {
            intent.putExtra("workoutName", workoutSession.getTrainingDay().getName());
        }
        else
        {
            intent.putExtra("trainingDayId", workoutSession.getTrainingDay().getId());
            intent.putExtra("trainingDdayInLevel", workoutSession.getTrainingDay().getDayInLevel());
            intent.putExtra("trainingPlanLevel", workoutSession.getTrainingDay().getLevel());
        }
        // Sends -1 when the status has no exercise list.
        intent.putExtra("exercises", workoutStatus.getExercises() == null ? -1 : workoutStatus.getExercises().size());
        intent.putExtra("duration", workoutStatus.getDuration());
        UsageStatistics.getInstance().addTrainingTime(workoutStatus.getDuration(), false);
        SettingsStore.getGeneralSettings().workoutCompleted.set(true);

        UsageNotifier.notifyChanged();

        startActivity(intent);
        // This is the counterpart to the CastStateEvent(1) posted in onStart.
        EventBus.getDefault().post(new CastStateEvent(0));
        finish();
    }

    /**
     * Registers the fragment and routes video to it, then starts the workout if the session loaded
     * before any fragment existed.
     */
    @Override
    public void onExerciseViewCreated(ExerciseFragment fragment, DradatroVideoView dradatroVideoView)
    {
        showFragment(fragment);
        attachVideoView(fragment, dradatroVideoView);
        if (!workoutController.isStarted() && workoutSession != null)
        {
            workoutController.start(workoutSession);
        }
    }

    @Override
    public void onWorkoutUpdated(WorkoutController controller)
    {
    }

    @Override
    public void onExerciseViewDestroyed(ExerciseFragment fragment, DradatroVideoView dradatroVideoView)
    {
        fragmentStack.remove(fragment);
    }

    @Override
    public WorkoutController getWorkoutController()
    {
        return workoutController;
    }

    @Override
    public void pauseWorkout()
    {
        // The paused state is applied to the controller and also recorded through
        // WorkoutStateHelper.
        workoutController.setState(new PausedState(this));
        new WorkoutStateHelper(this).onWorkoutPaused();
    }

    /**
     * This does nothing if the controller is null. With progress, the workout is paused and a
     * dialog offers save or discard. Save stops the controller while this activity is still its
     * listener. Discard ends the state, detaches this listener before stopping and navigates up.
     */
    private void cancelWorkout()
    {
        if (workoutController == null)
        {
            return;
        }
        if (workoutSession != null && workoutSession.getSessionTracker().hasProgress())
        {
            pauseWorkout();
            DialogHelper.createDialog(this, R.string.cancel_workout_dialog_title, R.string.cancel_workout_dialog_message, R.string.save_workout, new AppDialog.OnPositiveClickListener()
            {
                @Override
                public void onPositiveClick(AppDialog dialogInterface)
                {
                    workoutController.stop();
                    dialogInterface.dismiss();
                }
            }, R.string.discard_workout, new AppDialog.OnNegativeClickListener()
            {
                @Override
                public void onNegativeClick(AppDialog dialogInterface)
                {
                    dialogInterface.dismiss();
                    new WorkoutStateHelper(WorkoutActivity.this).onWorkoutEnded();
                    workoutController.removeListener(WorkoutActivity.this);
                    workoutController.stop();
                    navigateUp();
                }
            }).show();
            return;
        }
        // Without progress there is no dialog: detach, stop, navigate up and send the stop voice
        // command.
        workoutController.removeListener(this);
        workoutController.stop();
        navigateUp();
        EventBus.getDefault().post(new VoiceFeedbackEvent("COMMAND_STOP"));
    }

    private WorkoutFragment getWorkoutFragment()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_workout_content);
        // Returns null when the content container holds no WorkoutFragment.
        return fragment != null && fragment instanceof WorkoutFragment ? (WorkoutFragment) fragment : null;
    }

    private boolean isPro()
    {
        return CommonAppConfig.getInstance().getAppConfig().isPro();
    }

    public void navigateUp()
    {
        Intent upIntent = new Intent(this, NavigatorActivity.class);
        upIntent.addFlags(536870912);
        upIntent.addFlags(67108864);
        // navigateUpTo returns to NavigatorActivity and finishes this activity.
        NavUtils.navigateUpTo(this, upIntent);
    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
        // Each attached fragment re-applies the same volume stream that onCreate sets.
        setVolumeControlStream(3);
    }

    @Override
    public void onBackPressed()
    {
        cancelWorkout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_workout_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // Only the first creation adds WorkoutFragment; after recreation the fragment manager
        // restores it, so it is not added twice.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_workout_content, WorkoutFragment.newInstance()).commit();
        }
        getWindow().getDecorView().setBackgroundColor(-1);
        getWindow().addFlags(128);
        setVolumeControlStream(3);
        this.fragmentStack = new FragmentStack();
        // The controller receives the stack and the saved state, and this activity subscribes to
        // its workout callbacks.
        this.workoutController = new WorkoutController(this, this.fragmentStack, savedInstanceState);
        this.workoutController.addListener(this);
        // An intent that relaunches this activity for the same training day, handed to
        // CastController.
        Intent teleportIntent = new Intent(this, WorkoutActivity.class);
        // The launching intent must carry extras with training_day_id; getExtras is dereferenced
        // without a check.
        teleportIntent.putExtra("training_day_id", getIntent().getExtras().getInt("training_day_id"));
        if (PromotionHelper.isCastEnabled())
        {
            castController = new CastController(this, teleportIntent);
        }
        int trainingDayId = getIntent().getExtras().getInt("training_day_id");
        // The thread pool executor lets the load run alongside other AsyncTasks instead of
        // queueing behind them.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, trainingDayId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_workout, menu);

        if (castController != null)
        {
            castController.addMenuItem(menu);
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels a pending load and stops controller callbacks to the destroyed activity.
        loadTask.cancel(false);
        if (workoutController != null)
        {
            workoutController.removeListener(this);
        }
    }

    /**
     * Sticky subscriptions receive the last event of each type when registering in onStart. When a
     * remote device goes away, its fragment is removed and video returns to the WorkoutFragment's
     * view, or to null if there is none.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteDeviceDestroyedEvent event)
    {
        onExerciseViewDestroyed(event.fragment, event.videoView);
        this.fragmentStack.onRemoteDisconnected();
        WorkoutFragment workoutFragment = getWorkoutFragment();
        if (workoutFragment != null)
        {
            getWorkoutController().getVideoController().setVideoView(workoutFragment.getVideoView());
        }
        else
        {
            getWorkoutController().getVideoController().setVideoView(null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteDeviceReadyEvent event)
    {
        // Either field may be null, and each is handled on its own.
        if (event.fragment != null)
        {
            showFragment(event.fragment);
        }
        if (event.videoView != null)
        {
            this.fragmentStack.showCastInfo(deviceId);
            getWorkoutController().getVideoController().setVideoView(event.videoView);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PresentationService event)
    {
        EventBus.getDefault().post(new CastStateEvent(1));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CastDeviceIdEvent event)
    {
        deviceId = event.deviceId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item cancels the workout like back does; other items go to the superclass.
        boolean result = true;
        switch (item.getItemId())
        {
            case 16908332:
                cancelWorkout();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The controller writes its state here so that its constructor in onCreate can restore it.
        this.workoutController.saveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Registration spans onStart to onStop, so sticky events are delivered again each time the
        // activity becomes visible.
        EventBus.getDefault().register(this);

        if (castController != null)
        {
            castController.start();
        }
        EventBus.getDefault().post(new CastStateEvent(1));
    }

    @Override
    protected void onStop()
    {
        if (castController != null)
        {
            castController.stop();
        }
        EventBus.getDefault().unregister(this);
        // Leaving the screen without finishing pauses the workout unless it is already paused.
        if (!isFinishing() && !workoutController.getState().isPaused())
        {
            pauseWorkout();
        }
        super.onStop();
    }
}
