/*
 * Hosts a running workout: it loads a training day off the main thread, feeds its steps and
 * training sets to a WorkoutFlow, and routes the flow's output to registered WorkoutPageView
 * listeners through a shared ViewStateDispatcher. Views join through bind() and addListener(). The
 * flow starts once both the loaded data and at least one listener exist, whichever arrives last.
 * Sticky EventBus events switch video between the local player and a cast device. When the flow
 * reports onFinished, the session's duration, pause, repetitions and calories are computed and
 * stored through the content provider, and a summary screen replaces this activity.
 */
package app.ui;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.net.AfterTrainingSession;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.events.RemoteDeviceDestroyedEvent;
import com.dradatro.android.sixpack.events.RemoteDeviceReadyEvent;
import com.dradatro.android.sixpack.remote.cast.PresentationService;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkoutActivity extends BaseActivity
		implements WorkoutHost, TrainingView, WorkoutFlow.FlowListener {

	/**
	 * Loaded workout data. It is null until onWorkoutLoaded runs, and bind(), addListener() and
	 * handleExit() check for that; onFinished() assumes it is set.
	 */
	WorkoutSessionBuilder        workoutData;
	/**
	 * Shared registry of page listeners, the remote-playback flag and a handler for delayed
	 * callbacks.
	 */
	ViewStateDispatcher        workoutState;
	WorkoutFlow presenter;
	/**
	 * Last device id received in a StringHolder event, passed to listeners when they switch to
	 * remote playback.
	 */
	private String                            remoteDeviceId;
	/**
	 * Created only on KitKat and later, so every use checks it for null.
	 */
	private WorkoutMediaRouteHelper castHelper;
	/**
	 * Created with the activity and executed once in onCreate; an AsyncTask instance cannot be
	 * executed a second time.
	 */
	private final AsyncTask<Integer, Void, WorkoutSessionBuilder> loadTask = new WorkoutLoadTask(this);

	/**
	 * Receives the loaded workout: stores it, appends its steps to the flow and hands the training
	 * sets to every listener already bound. The flow starts here only if a listener exists;
	 * otherwise bind() starts it when the first view arrives.
	 */
	void onWorkoutLoaded(WorkoutSessionBuilder data) {
		workoutData = data;
		presenter.steps.addAll(data.steps);
		List<TrainingSet> trainingSets = data.trainingDay.getTrainingSets();
		for (WorkoutPageView listener : workoutState.listeners) {
			listener.setTrainingSets(trainingSets);
		}
		// Broadcasts the loaded data to any EventBus subscribers.
		EventBus.getDefault().post(data);
		if (workoutState.listeners.size() > 0) {
			presenter.start(data);
			// Schedules clearVoiceRunnable 10 seconds after the start, and onDestroy cancels it if
			// it is still pending. Only this start path schedules it; a start from bind() does
			// not.
			presenter.controls.handler.postDelayed(clearVoiceRunnable, 10000L);
		}
		// Custom workouts and training-plan days are reported as different screen views.
		if (data.trainingDay.isCustomWorkout()) {
			((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker()
					.trackScreenView(this, "workout_custom_workout");
			return;
		}
		((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker()
				.trackScreenView(this, "workout_trainingplan");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_workout);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// mutate() gives this drawable its own state, so tinting it white leaves other uses of the
		// same resource unchanged.
		Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_x).mutate();
		DrawableCompat.setTint(closeIcon, ContextCompat.getColor(this, R.color.white));
		toolbar.setNavigationIcon(closeIcon);

		// The workout fragment is added only on first creation; after recreation the fragment
		// manager restores the existing one.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.activity_workout_content,
							 WorkoutFragment.newInstance())
					.commit();
		}

		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		// Keeps the screen on and makes the volume keys control the music stream during the
		// workout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The dispatcher must exist before the flow, which is built with it and with the saved
		// bundle holding the keys written in onSaveInstanceState.
		workoutState = new ViewStateDispatcher();
		presenter = new WorkoutFlow(this, workoutState, savedInstanceState);
		presenter.listeners.add(this);

		// A fresh intent carrying only the training day id, handed to the cast helper.
		Intent flags = new Intent(this, WorkoutActivity.class);
		flags.putExtra("training_day_id", getIntent().getExtras().getInt("training_day_id"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			castHelper = new WorkoutMediaRouteHelper(this, flags);
		}

		// The launch intent must carry extras; a missing training_day_id reads as 0. The thread
		// pool executor runs the load in parallel instead of queueing it on the serial AsyncTask
		// executor.
		int id = getIntent().getExtras().getInt("training_day_id");
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registration immediately delivers the latest sticky PresentationService, StringHolder
		// and remote device events, so cast state is restored after a restart.
		EventBus.getDefault().register(this);
		if (castHelper != null) {
			castHelper.mediaRouter.addCallback(castHelper.routeSelector, castHelper.routeCallback, 4);
		}
		// Paired with the IntHolder(0) posted when the workout finishes.
		EventBus.getDefault().post(new IntHolder(1));
	}

	@Override
	protected void onStop() {
		if (castHelper != null) {
			castHelper.mediaRouter.removeCallback(castHelper.routeCallback);
		}
		EventBus.getDefault().unregister(this);
		// When the screen is left without finishing, the workout is paused and the music service
		// gets command 13, the same steps as refresh(). This is skipped while remote playback is
		// active, so a cast workout keeps running.
		if (!isFinishing() && !presenter.controls.enabled) {
			presenter.pushStep(new PauseStep(this));
			MusicPlayerControl musicControl = new MusicPlayerControl(this);
			if (musicControl.musicPlayerAvailable) {
				Intent intent = MusicPlayerControl.createControlIntent(13);
				musicControl.context.startService(intent);
			}
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.listeners.remove(this);
		}
		// Cancels a pending clearVoiceRunnable so it cannot run after the activity is gone.
		workoutState.handler.removeCallbacks(clearVoiceRunnable);
	}

	@Override
	public boolean onNavigateUp() {
		// Toolbar up navigation goes through the same exit handling as the back key.
		onBackPressed();
		return true;
	}

	/**
	 * Sticky main-thread subscribers run both when an event is posted and on registration in
	 * onStart.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PresentationService service) {
		EventBus.getDefault().post(new IntHolder(1));
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StringHolder event) {
		remoteDeviceId = event.text;
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RemoteDeviceReadyEvent event) {
		// The remote device's view is registered like any other listener, so it receives training
		// sets and flow updates; addListener ignores duplicates.
		if (event.remoteDeviceInfo != null) {
			addListener(event.remoteDeviceInfo);
		}

		// Sets the remote flag that onStop checks, switches every listener to remote display and
		// routes video to the device.
		if (event.remoteDevice != null) {
			ViewStateDispatcher dispatcher = workoutState;
			dispatcher.enabled = true;
			for (WorkoutPageView listener : dispatcher.listeners) {
				listener.setRemotePlaybackDevice(remoteDeviceId);
			}
			presenter.state.videoState.setVideoView(event.remoteDevice);
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RemoteDeviceDestroyedEvent event) {
		// Undoes the ready event: removes the remote listener, clears the flag and returns the
		// listeners to local display.
		workoutState.listeners.remove(event.remoteDeviceInfo);
		ViewStateDispatcher dispatcher = workoutState;
		dispatcher.enabled = false;
		for (WorkoutPageView listener : dispatcher.listeners) {
			listener.showPauseView();
		}
		// Video returns to the player of the hosted WorkoutFragment if one is attached; otherwise
		// the video manager is left with no view.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_workout_content);
		WorkoutFragment workoutFragment = null;
		if (fragment != null && fragment instanceof WorkoutFragment) {
			workoutFragment = (WorkoutFragment) fragment;
		}
		if (workoutFragment != null) {
			presenter.state.videoState.setVideoView(workoutFragment.viewHolder.playerView);
		} else {
			presenter.state.videoState.setVideoView(null);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_workout, menu);

		// The cast button gets its route selector only where the helper exists.
		if (castHelper != null) {
			MenuItem item = menu.findItem(R.id.menu_media_route);
			if (item != null) {
				((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item))
						.setRouteSelector(castHelper.routeSelector);
			}
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Toolbar home and the back key both end in handleExit.
			case android.R.id.home:
				handleExit();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		handleExit();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Set again whenever a fragment attaches, keeping the volume keys on the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public final WorkoutFlow getPresenter() {
		return presenter;
	}

	/**
	 * Registers a view and assigns video output. If the video manager already holds a view, that
	 * view is kept and the new listener is told to show remote playback; otherwise the given
	 * player becomes the output. The flow is then started if the data finished loading before any
	 * view was bound.
	 */
	@Override
	public final void bind(WorkoutPageView listener, VideoPlayerView view) {
		addListener(listener);
		VideoStateManager manager = presenter.state.videoState;
		if (manager.videoView != null) {
			listener.setRemotePlaybackDevice(remoteDeviceId);
		} else {
			manager.setVideoView(view);
			listener.showPauseView();
		}

		if (!presenter.started && workoutData != null) {
			presenter.start(workoutData);
		}
	}

	@Override
	public final void remove(WorkoutPageView listener) {
		workoutState.listeners.remove(listener);
	}

	/**
	 * Pauses the flow with a PauseStep and sends music command 13 when music control is enabled;
	 * handleExit calls it before showing the cancel dialog.
	 */
	@Override
	public final void refresh() {
		presenter.pushStep(new PauseStep(this));
		MusicPlayerControl musicControl = new MusicPlayerControl(this);
		if (musicControl.musicPlayerAvailable) {
			Intent intent = MusicPlayerControl.createControlIntent(13);
			musicControl.context.startService(intent);
		}
	}
	//region Visible Presenter interface

	public final void openHome() {
		// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance instead of
		// stacking a new one.
		Intent intent = new Intent(this, NavigatorActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NavUtils.navigateUpTo(this, intent);
	}

	//endregion

	//region Clear Voice Feedback logic

	Runnable clearVoiceRunnable = new Runnable() {
		@Override
		public final void run() {
			clearVoiceFeedback();
		}
	};

	/**
	 * Creates the tracker singleton on first use and reports a core activity through it.
	 */
	public static void clearVoiceFeedback() {
		if (AdjustTracker.instance == null) {
			AdjustTracker.instance = new AdjustTracker();
		}
		AdjustTracker.instance.trackCoreActivity();
	}

	//endregion

	//region Workout Flow listener

	@Override
	public final void onFinished() {
		// Finalizes and stores the session, then opens the summary.
		boolean lite = false;
		WorkoutProgress progress = workoutData.trainingDayProgress;
		// Stops a running timer so that endTime is final before it is read.
		if (progress.timer != null) {
			progress.stopTimer();
		}
		// End time is rounded to whole seconds; for example, 12345678 ms becomes 12346000.
		progress.session.setEndTime(Math.round(progress.endTime / 1000.0) * 1000L);
		int totalDuration = 0;
		// Duration is the sum of the exercise durations, so the time between exercises is left out
		// and becomes the pause time below.
		if (progress.session.getExerciseData() != null) {
			for (ExerciseData data : progress.session.getExerciseData()) {
				totalDuration += data.getDuration().intValue();
			}
		}
		progress.session.setDuration(totalDuration);

		final AfterTrainingSession session = workoutData.trainingDayProgress.session;
		final long finishedAt = System.currentTimeMillis();

		if (AppPreferences.trainingPrefs == null) {
			AppPreferences.trainingPrefs = new TrainingPrefs();
		}
		final TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
		final ContentProviderManager manager = ContentProviderManager.getInstance(this);
		// Only plan days move the plan pointer forward. If getNextTrainingDayId returns -1, the
		// pointer stays on the day just finished.
		if (!workoutData.trainingDay.isCustomWorkout()) {
			int trainingDayId = workoutData.trainingDay.getTrainingDayId();
			int nextTrainingDayId = manager.getNextTrainingDayId(trainingDayId, trainingPrefs.trainingPlanGroup.get().intValue());
			if (nextTrainingDayId == -1) {
				nextTrainingDayId = workoutData.trainingDay.getTrainingDayId();
			}

			// Without pro, the next day is stored only if its progress level is 1; otherwise the
			// pointer is left unchanged and lastLiteDay goes to the summary as true.
			if(!ThreeDAppsConfiguration.getInstance().isPro()) {
				if (manager.getTrainingProgress(nextTrainingDayId).getLevel() == 1)
					trainingPrefs.nextTrainingDayId.set(Integer.valueOf(nextTrainingDayId));
				else
					lite = true;
			}
			else
				trainingPrefs.nextTrainingDayId.set(Integer.valueOf(nextTrainingDayId));

			// The next day is due at the finish time plus this day's pause; for example, a pause
			// of 172800000 ms makes it due 172800000 ms after finishedAt.
			trainingPrefs.nextTrainingDayTimestamp.set(Long.valueOf(workoutData.trainingDay.getPauseInMilliseconds() + finishedAt));
		}

		// Records the finish time on the day, for custom workouts too.
		manager.updateTrainingDay(workoutData.trainingDay.getTrainingDayId(), finishedAt);

		// A completed session triggers the completion voice cue and music command 12.
		if (session.isCompleted()) {
			EventBus.getDefault().post(new VoiceFeedbackEvent("workout_completed", true));
			MusicPlayerControl musicControl = new MusicPlayerControl(this);
			if (musicControl.musicPlayerAvailable) {
				Intent intent = MusicPlayerControl.createControlIntent(12);
				musicControl.context.startService(intent);
			}
		}

		// Add calories to the session
		int repetitions = 0;
		float calories = 0;
		int timeInExercise = 0;

		// Keys use the same prefixed format as the session entries, so entries can be matched to
		// exercises.
		List<Exercise> exercises = ContentProviderManager.getInstance(this).getAllExercises();
		HashMap<String, Exercise> exerciseHashMap = new HashMap<>();
		for (Exercise exercise : exercises)
			exerciseHashMap.put("butttrainer." + exercise.getId(), exercise);

		if (session.getExerciseData() != null) {
			for (ExerciseData d : session.getExerciseData()) {

				Exercise exercise = exerciseHashMap.get(d.getKey());

				if (exercise == null) { // No known exercise for this entry: count its duration
					timeInExercise += d.getDuration().intValue();
					continue;
				}

				// Calories per repetition are 0.3, 0.4 or 0.5 for difficulty 1, 2 or 3. Other
				// difficulties add no calories, but their repetitions still count. For example, 20
				// reps at difficulty 2 add 8.
				int repsDone = d.getRepetitions();
				switch (exercise.getDifficulty()) {
					case 1:
						calories += repsDone * 0.3f;
						break;
					case 2:
						calories += repsDone * 0.4f;
						break;
					case 3:
						calories += repsDone * 0.5f;
						break;
					default:
						break;
				}

				repetitions += repsDone;
			}
		}

		// Time-based calories: seconds * 0.06 * weight / 1000, added to the repetition calories
		float weight = UserSettings2.getInstance().weightSubject.getValue().floatValue();
		// Example: 600000 ms of unmatched exercise time with a weight value of 80 gives 600 * 0.06
		// * 80 / 1000 = 2.88. Adding 8 repetition calories gives 10.88, which rounds to 11.
		session.setCalories(Math.round(timeInExercise / 1000.0f * 0.06f * weight / 1000.0f + calories));
		// Pause is elapsed wall time minus exercise time; for example, 900000 ms elapsed with a
		// 600000 ms duration gives 300000.
		session.setPauseIsMillis(session.getEndTime() - session.getStartTime() - session.getDuration());
		session.setTotalRepetitions(repetitions);
		session.setUserId(UserSettings2.getInstance().userIdSubject.getValue().longValue());

		// The returned row id is passed to the summary as session_id.
		int sessionId = manager.insertWorkoutStatus(session);
		Intent intent = IntentFactory.createIntent(WorkoutActivity.this, SessionSummaryFragment.class);
		intent.putExtra("heart", session.getAvgPulse());
		intent.putExtra("calories", session.getCalories());
		intent.putExtra("repetitions", session.getTotalRepetitions());
		intent.putExtra("extramile", session.isExtramileComplete());
		intent.putExtra("session_id", sessionId);
		intent.putExtra("custom_workout", workoutData.trainingDay.isCustomWorkout());
		intent.putExtra("lastLiteDay", lite);
		if(workoutData.trainingDay.isCustomWorkout())
			intent.putExtra("workoutName", workoutData.trainingDay.getName());
		else {
			intent.putExtra("trainingDayId", workoutData.trainingDay.getTrainingDayId());
			intent.putExtra("trainingDdayInLevel", workoutData.trainingDay.getDayInLevel());
			intent.putExtra("trainingPlanLevel", workoutData.trainingDay.getLevel());
		}
		// -1 tells the summary that the session has no exercise list.
		intent.putExtra("exercises", session.getExerciseData() == null ? -1 : session.getExerciseData().size());
		intent.putExtra("duration", session.getDuration());

		if (AppPreferences.sessionPrefs == null) {
			AppPreferences.sessionPrefs = new SessionPrefs();
		}
		// The after-workout flag is set before the summary starts.
		AppPreferences.sessionPrefs.isAfterWorkout.set(Boolean.TRUE);
		AbstractTagsProvider.updateUserTags();

		// The IntHolder(0) ends the pairing with the IntHolder(1) from onStart. finish() removes
		// this activity, so going back from the summary does not return to the workout.
		startActivity(intent);
		EventBus.getDefault().post(new IntHolder(0));
		finish();
	}

	@Override
	public final void onStepChanged(WorkoutFlow sender) {
	}

	//endregion

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		WorkoutFlow flow = presenter;
		// Saves the flow's position and last jump; this bundle is passed back to the WorkoutFlow
		// constructor in onCreate.
		outState.putInt("currentStatePosition", flow.currentIndex);
		outState.putLong("lastJump", flow.lastJumpTime);
	}

	//region Private API

	private void addListener(WorkoutPageView fragment) {
		// A view that is already registered is ignored. A view added before the data loads gets
		// its training sets later from onWorkoutLoaded.
		if (workoutState.listeners.contains(fragment)) {
			return;
		}
		if (workoutData != null) {
			fragment.setTrainingSets(
					workoutData.trainingDay.getTrainingSets());

			// If a step is running, the flow is pushed to IdleState, the view is registered and
			// the current step is run again, so the new view receives it too.
			if (presenter.currentStep != null) {
				presenter.pushStep(new IdleState());
				if (!workoutState.listeners.contains(fragment)) {
					workoutState.listeners.add(fragment);
				}
				presenter.next();
			} else {
				if (!workoutState.listeners.contains(fragment)) {
					workoutState.listeners.add(fragment);
				}
			}
		} else {
			if (!workoutState.listeners.contains(fragment)) {
				workoutState.listeners.add(fragment);
			}
		}
	}

	private void handleExit() {
		// Nothing happens until onCreate has built the flow.
		if (presenter == null) {
			return;
		}

		// A started workout is paused and a dialog is shown. Its first button finishes the flow
		// and leaves this activity as a listener. Discard also sends music command 12, removes
		// this activity from the flow's listeners, finishes the flow and goes home.
		if (workoutData != null && workoutData.trainingDayProgress.started) {
			refresh();
			DialogFactory.createWorkoutCancelDialog(this,
					new DialogBuilder.ButtonCallback() {
						@Override
						public final void onClick(DialogBuilder dialog) {
							presenter.finish();
							dialog.dialog.dismiss();
						}
					}, new DialogBuilder.DiscardCallback() {
						@Override
						public final void onClick(DialogBuilder dialog) {
							dialog.dialog.dismiss();
							MusicPlayerControl musicControl = new MusicPlayerControl(WorkoutActivity.this);
							if (musicControl.musicPlayerAvailable) {
								Intent intent = MusicPlayerControl.createControlIntent(12);
								musicControl.context.startService(intent);
							}
							presenter.listeners.remove(WorkoutActivity.this);
							presenter.finish();
							openHome();
						}
					}).show();
		} else {
			// A workout that never started ends without a dialog: this activity is removed as a
			// listener, the flow is finished, home opens and voice feedback is stopped.
			presenter.listeners.remove(this);
			presenter.finish();
			openHome();
			EventBus.getDefault().post(new VoiceFeedbackEvent("STOP"));
		}

	}

	//endregion
}
