/*
 * Runs one set of repetitions, or the extra-mile round, for an exercise. It loops the exercise
 * video and counts one repetition at the midpoint of each play, using the announcer Runnable
 * posted on the UI handler. A CountdownTimer spanning the whole set refreshes the progress item
 * every tick. After a play ends with the goal reached, it marks extra mile as done when applicable
 * and advances the WorkoutFlow. onEnter must run before onStart and the video callbacks, because
 * they read the controller it stores. accumulatePauseTime opens a tracker record, and onCancel
 * closes it with the count reached.
 */
package app.ui;

import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackNumberEvent;

import org.greenrobot.eventbus.EventBus;

public final class RepetitionsState extends WorkoutStep implements VideoStateManager.Listener {
    private Exercise exercise;
    private boolean extraMile = false;

    private int currentSet;
    private int setsGoal;
    int repetitionsGoal;
    public int repetitionsDone;
    int elapsedSeconds;
    int repetitionCount = 0;
    private CountdownTimer countdownTimer;
    WorkoutFlow controller;

    public RepetitionsState(int repetitionsGoal, Exercise exercise) {
        this.repetitionsGoal = repetitionsGoal;
        this.exercise = exercise;

        // extra mile
        extraMile = true;
        currentSet = 1;
        setsGoal = 1;
    }

    public RepetitionsState(int repetitionsGoal, Exercise exercise, int currentSet, int setsGoal) {
        this.repetitionsGoal = repetitionsGoal;
        this.exercise = exercise;

        // standard case
        this.currentSet = currentSet;
        this.setsGoal = setsGoal;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onEnter(WorkoutFlow c) {
        controller = c;
        ViewStateDispatcher ui = controller.controls;
        ui.setHiddenState(true);
        ui.setPlayerControlsVisible(true);

        String demoText = extraMile ? c.activity.getString(R.string.extra_mile_title) + " " + exercise.getName() : exercise.getName();
        ui.notifyDataChanged();
        ui.setPrimaryText(demoText);
    }

    @Override
    public void onExit(WorkoutFlow c) {
    }

    @Override
    public void onStart(WorkoutFlow c) {
        // Reads the controller stored by onEnter rather than the parameter.
        ViewStateDispatcher ui = controller.controls;
        elapsedSeconds = (int) (c.remainingTime() / 1000);
        ui.notifyTabChanged(repetitionsDone, false);

        for (WorkoutPageView page : ui.listeners) {
            page.showBottomBar();
        }
        // Shows the current count against the goal before the video starts, for example 0/12.
        ui.setRepetitions(repetitionCount, repetitionsGoal);

        c.state.playExercise(this, exercise);
    }

    @Override
    public void accumulatePauseTime(WorkoutFlow c) {
        ViewStateDispatcher ui = c.controls;
        repetitionCount = 0;
        ui.notifyTabChanged(repetitionsDone, true);

        // Opens the tracker record with the goal, the extra-mile flag and the set position.
        // onCancel closes it.
        c.event.tracker.startExerciseData(exercise.getId(),repetitionsGoal,extraMile,currentSet,setsGoal);
        countdownTimer = null;
    }

    @Override
    public void clearFlow(WorkoutFlow c) {
        c.state.videoListener = c.state.defaultListener;
        if (countdownTimer!=null && !countdownTimer.isPaused()) {
            countdownTimer.stop();
        }

        ViewStateDispatcher ui = c.controls;
        // Drops any pending count so nothing is counted after the step is left.
        ui.handler.removeCallbacks(announcer);
        ui.notifyRefresh();
        c.state.videoListener = c.state.defaultListener;
        c.state.stopExercise();
    }

    @Override
    public void onCancel(WorkoutFlow c) {
        // Stores the repetitions actually reached before tearing down.
        c.event.tracker.stopExerciseData(repetitionCount);
        clearFlow(c);
    }

    @Override
    public boolean isAvailable(WorkoutFlow c) {
        return false;
    }

    @Override
    public int getDuration(WorkoutFlow c) {
        if (extraMile && !c.event.extraMile) {
            return 0;
        }
        // Time per repetition times the goal. For example, 2500 ms × 12 gives 30000 ms. An
        // extra-mile round not taken counts as 0.
        return exercise.getDuration()*repetitionsGoal;
    }

    public Runnable announcer = new Runnable() {
        @Override
        public void run() {

            ViewStateDispatcher ui = controller.controls;

            ++repetitionCount;

            ui.setRepetitions(repetitionCount, repetitionsGoal);
            // For goals above 20, the count leaving 10 to go is spoken as a phrase instead of the
            // number. For example, with goal 30, count 20 says "10 to go". A goal of 20 speaks
            // numbers only.
            if (repetitionsGoal > 20 && (repetitionsGoal - repetitionCount == 10)) {
                EventBus.getDefault().post(new VoiceFeedbackEvent("repetitions_to_go_10"));
            } else {
                EventBus.getDefault().post(new VoiceFeedbackNumberEvent(repetitionCount));
            }
        }
    };

    @Override
    public void onVideoStarted(VideoStateManager videoState) {
        ViewStateDispatcher ui = controller.controls;

        if (ui == null) {
            return;
        }

        videoState.startLooping();

        boolean resumed = countdownTimer != null;
        if (countdownTimer==null) {
            // One timer covers the whole set, not one play. Resumes reuse it.
            countdownTimer = new CountdownTimer(exercise.getDuration() * repetitionsGoal) {
                 @Override
                 public void onTick(long millisUntilFinished) {
                     // Adds the rounded seconds still to go to the starting second to choose the
                     // item to refresh.
                     ui.notifyItemChanged(elapsedSeconds + Math.round(1.0f * millisUntilFinished / 1000));
                 }

                 @Override
                 public void onFinish() {
                 }
            }.start();
        } else {
            countdownTimer.resume();
        }

        // Remove any pending announcer first, so a resume never counts twice. The delay is clamped
        // at zero when playback has already passed the midpoint; a resume past the midpoint posts
        // none, as that playback was counted before the pause.
        ui.handler.removeCallbacks(announcer);
        if (!resumed || videoState.getCurrentPosition() <= videoState.getDuration()/2)
            ui.handler.postDelayed(announcer,Math.max(0,(videoState.getDuration()/2 - videoState.getCurrentPosition())));
    }

    @Override
    public void onVideoEnded(VideoStateManager state) {
        ViewStateDispatcher ui = controller.controls;

        // Another play is needed, so the video loops and the next count is scheduled at its
        // midpoint. For example, a 2000 ms video counts at 1000 ms.
        if (repetitionCount < repetitionsGoal) {
            state.startLooping();
            ui.handler.removeCallbacks(announcer);
            ui.handler.postDelayed(announcer, state.getDuration() / 2);
            return;
        }

        // Runs only after the play in which the goal was counted has finished.
        if (controller != null) {
            if (this.extraMile) {
                controller.event.tracker.markExtramileAsDone();
            }
            controller.next();
        }

    }
}
