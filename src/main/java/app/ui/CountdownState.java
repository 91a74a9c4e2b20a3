/*
 * Runs the "get ready" step before an exercise in the workout flow. It shows the exercise name,
 * loops the exercise video and runs a GetReadyTimer over pauseDurationMillis. The timer updates
 * the countdown UI through this object's ui, context and elapsedSeconds fields. The step advances
 * the WorkoutFlow after pauseSeconds video plays, or at once when the pause background is clicked.
 * onStart captures the controller and starts playback. Video callbacks then create or resume the
 * timer. clearFlow releases the controller, stops the video and records how much of the pause is
 * left.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.voicefeedback.VoiceFeedbackCommandSet;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackNumberEvent;

import org.greenrobot.eventbus.EventBus;

public final class CountdownState extends EventForwardingBase  implements VideoStateManager.Listener {

    private Exercise exercise;
    private boolean extraMile;

    Context context;

    ViewStateDispatcher ui;
    private WorkoutFlow controller;

    private CountdownTimer countdownTimer;

    int elapsedSeconds;
    public int totalRepetitions;
    public int pauseDurationMillis;
    public boolean showCountdown = true;
    protected long remainingMillis;
    private int pauseSeconds;

    public boolean started;

    @Override
    public void onClick(View v) {
        // Skipping ahead also posts STOP to silence any voice feedback in progress.
        if (v.getId() == R.id.fragment_workout_pause_background && controller != null) {
            controller.next();
            EventBus.getDefault().post(new VoiceFeedbackEvent("STOP"));
        }
    }

    public CountdownState(Context context, boolean extraMile, TrainingSet trainingSet) {
        this(context, extraMile, trainingSet, trainingSet.getPause());
    }

    public CountdownState(Context context, boolean extraMile, TrainingSet trainingSet, int pauseMillis) {
        this.context = context;
        exercise = trainingSet.getExercise();
        this.extraMile = extraMile;
        // pauseSeconds counts video plays, and minPause is the fewest plays that fill 10 s. For
        // example, a 3000 ms exercise gives ceil(3.33)=4.
        int minPause = (int) Math.ceil(10000.0f / exercise.getDuration());
        if (pauseMillis < 10000) {
            pauseSeconds = minPause;
        } else {
            // Caps the pause at 15 s and at 4 plays, but never below minPause. For example,
            // duration 2000 and pause 20000 give 15000/2000=7, then 4, then max(5,4)=5 plays, or
            // 10000 ms.
            pauseSeconds = Math.max(minPause, Math.min(4, Math.min(15000, pauseMillis) / exercise.getDuration()));
        }
        pauseDurationMillis = exercise.getDuration() * pauseSeconds;
    }

    @Override
    public void onEnter(WorkoutFlow c) {
        ui = c.controls;
        ui.setVisibleState(true);
        ui.setFocusState(true);
        ui.setLoadingState(false);

        // The extra-mile variant prefixes the name with the extra-mile title.
        String demoText = extraMile ? c.activity.getString(R.string.extra_mile_title) + " " + exercise.getName() : exercise.getName();
        ui.setPrimaryText(demoText);
        ui.notifyDataChanged();
        ui.setSecondaryText("");
        ui.setCountdownText(context.getString(R.string.get_ready));

        ui.setActivatedState(true);
        // Activated and hidden are set here and cleared in onExit.
        ui.setHiddenState(true);
    }

    @Override
    public void onExit(WorkoutFlow c) {
        ui = c.controls;
        ui.setVisibleState(false);
        ui.setHiddenState(false);
        ui.setActivatedState(false);
        ui.setFocusState(false);

        // Cleared so later callbacks can tell the step has been left. GetReadyTimer.onFinish
        // checks for this.
        ui = null;
    }

    @Override
    public void onStart(WorkoutFlow c) {
        // Remaining flow time in seconds. Timer ticks add their own seconds to it to pick the list
        // item to refresh.
        elapsedSeconds = (int) (c.remainingTime() / 1000);
        ui = c.controls;
        ui.notifyTabChanged(totalRepetitions, true);

        controller = c;

        // Starts the exercise video with this object as listener, so onVideoStarted and
        // onVideoEnded drive the countdown.
        c.state.playExercise(this, exercise);
    }

    @Override
    public void accumulatePauseTime(WorkoutFlow c) {
        c.event.tracker.reset();
        // Dropping the timer and counters makes the next video start build a fresh, full-length
        // countdown.
        countdownTimer = null;

        remainingMillis = 0;
        playedCount = 0;
    }

    @Override
    public void onCancel(WorkoutFlow c) {
        clearFlow(c);
    }

    @Override
    public void clearFlow(WorkoutFlow c) {
        c.state.videoListener = c.state.defaultListener;
        // Remaining plays times duration, minus the position in the current play. For example, 4
        // plays of 3000 ms with 1 played at position 1000 leave 3·3000−1000 = 8000 ms.
        remainingMillis = exercise.getDuration() * (pauseSeconds - playedCount) - c.state.getCurrentPosition();

        controller = null;
        // A timer that is already paused is left as it is.
        if (countdownTimer !=null && !countdownTimer.isPaused()) {
            countdownTimer.stop();
        }
        c.state.videoListener = c.state.defaultListener;
        c.state.stopExercise();

    }

    @Override
    public boolean isAvailable(WorkoutFlow c) {
        // we can leave countdown only when it has been already started and possibly extra mile has
        // been started
        return started && (!extraMile || c.event.extraMile);
    }

    @Override
    public int getDuration(WorkoutFlow c) {
        // An extra-mile countdown the user has not opted into counts as zero time.
        if (extraMile && !c.event.extraMile) {
            return 0;
        }
        return pauseDurationMillis;
    }

    /**
     * this counts how many times we already played the video
     */
    private int playedCount;

    @Override
    public void onVideoStarted(VideoStateManager videoState) {
        videoState.startLooping();
        ui.notifyItemChanged(elapsedSeconds);

        if (countdownTimer == null) {
            // The first start creates the timer from remainingMillis, or from the full pause when
            // that is 0, and calls postListeners. Later starts resume the existing timer.
            countdownTimer = new GetReadyTimer(this, remainingMillis!=0?remainingMillis:pauseDurationMillis).start();
            postListeners();
        } else {
            countdownTimer.resume();
        }
    }

    @Override
    public void onVideoEnded(VideoStateManager videoState) {
        playedCount++;
        // Each finished loop counts one play. Once pauseSeconds plays are done, the flow moves on.
        if (playedCount >= pauseSeconds) {
            controller.next();
        }
    }

    /**
     * Queues the spoken introduction: last or next exercise, then the exercise name and the
     * repetitions phrase around the number. The set count follows only for more than one set. For
     * example, 12 reps and 3 sets queue next_exercise, the name, repetitions1, 12, repetitions2,
     * 3, sets.
     */
    public void announceExercise(boolean lastExercise, int repetitions, int sets) {
        if (lastExercise) {
            addListener(new VoiceFeedbackEvent("last_exercise", true));
        } else {
            addListener(new VoiceFeedbackEvent("next_exercise", true));
        }

        addListener(new VoiceFeedbackEvent(VoiceFeedbackCommandSet.getExerciseName(exercise.getId())));
        addListener(new VoiceFeedbackEvent("repetitions1"));
        addListener(new VoiceFeedbackNumberEvent(repetitions));
        addListener(new VoiceFeedbackEvent("repetitions2"));

        if (sets > 1) {
            addListener(new VoiceFeedbackNumberEvent(sets));
            addListener(new VoiceFeedbackEvent("sets"));
        }
    }
}
