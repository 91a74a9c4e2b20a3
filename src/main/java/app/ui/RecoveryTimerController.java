/*
 * Drives a recovery pause inside a workout flow. onEnter and onExit switch the pause controls on
 * and off, and onStart runs a RecoveryCountDownTimer for the time left, totalMillis minus
 * elapsedMillis. The timer finishing, or a continue tap, calls holder.next(). clearFlow parks the
 * timer's remaining time in pausedMillis so the next onStart resumes that timer instead of
 * building a new one. The timer reads the package fields workoutView, holder, context and
 * elapsedMillis, so onStart sets workoutView and holder before it starts a timer.
 */
package app.ui;

import shared.BaseEvent;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;

import org.greenrobot.eventbus.EventBus;

public final class RecoveryTimerController extends EventForwardingBase {
    private Runnable pendingAction;
    /**
     * False until the first fresh timer start, which posts the voice cue and sets it; later fresh
     * starts post the registered events instead. addListener clears it again.
     */
    private boolean active;
    CountdownTimer timer;
    long elapsedMillis;
    final Context context;
    private long totalMillis;
    /**
     * When set, getDuration reports 0 unless the flow's event has extraMile.
     */
    private boolean waitForReady;
    ViewStateDispatcher workoutView;
    WorkoutFlow holder;

    public RecoveryTimerController(Context context, long totalMillis,
                                   long elapsedMillis, boolean waitForReady) {
        this.context = context;
        this.totalMillis = totalMillis;
        this.elapsedMillis = elapsedMillis;
        this.waitForReady = waitForReady;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the pause background or the continue button skips the rest of the recovery.
        switch (view.getId()) {
            default:
                return;
            case R.id.fragment_workout_pause_background:
            case R.id.fragment_workout_pause_continue:
                this.holder.next();
                return;
            case R.id.fragment_workout_add_recovery_time:
                // Adds 30 s to whatever is left and restarts the countdown from the new total;
                // e.g. 12000 ms left becomes 42000 ms, shown at once as 00:42.
                if (this.timer != null) {
                    // Removes the old timer's queued message 1, as clearFlow does when pausing,
                    // before a replacement timer is created.
                    this.timer.handler.removeMessages(1);
                    long l = 30000L + this.timer.getRemainingMillis();
                    this.workoutView.setTime(
                            DateUtils.formatElapsedTime(Math.round((float) l / 1000.0F)));
                    this.timer = new RecoveryCountDownTimer(this, l).start();
                }
        }
    }

    @Override
    public final void onEnter(WorkoutFlow flow) {
        ViewStateDispatcher controls = flow.controls;
        this.workoutView = controls;
        controls.setHiddenState(false);
        controls.setContinueVisible(true);
        controls.setRecoverVisible(true);
        controls.setExpandedState(false);
        controls.setAddTimeVisible(true);
        controls.setProgressVisible(false);
        // The time stays blank until the timer's first tick fills it.
        controls.setTime("");
        controls.setCountdownVisible(true);
    }

    @Override
    public final void onExit(WorkoutFlow flow) {
        ViewStateDispatcher controls = flow.controls;
        this.workoutView = controls;
        controls.setHiddenState(true);
        controls.setContinueVisible(false);
        controls.setRecoverVisible(false);
        controls.setProgressVisible(true);
        controls.setAddTimeVisible(false);
        controls.setCountdownVisible(false);
        // Cleared after hiding so nothing keeps a reference to the controls once the step is left.
        this.workoutView = null;
    }

    @Override
    public final void onStart(WorkoutFlow flow) {
        // With nothing left, e.g. elapsedMillis equal to totalMillis, the flow moves on without
        // touching the views or creating a timer.
        if (this.totalMillis - this.elapsedMillis <= 0L) {
            flow.next();
            return;
        }
        this.workoutView = flow.controls;
        this.holder = flow;
        // A null timer means a fresh start; otherwise the timer kept by clearFlow is resumed.
        if (this.timer == null) {
            this.timer = new RecoveryCountDownTimer(this,
                    this.totalMillis - this.elapsedMillis).start();
            if (this.active) {
                postListeners();
                return;
            }
            this.active = true;
            EventBus.getDefault().post(new VoiceFeedbackEvent("recover_now"));
            return;
        }
        this.timer.resume();
    }

    @Override
    public final void accumulatePauseTime(WorkoutFlow flow) {
        // Dropping the timer makes the next onStart create a new one instead of resuming.
        this.timer = null;
        flow.event.stepHandler.onStepCompleted();
    }

    @Override
    public final void clearFlow(WorkoutFlow flow) {
        this.holder = null;
        if (this.timer != null) {
            CountdownTimer timer = this.timer;
            // only remember the remaining time if the timer is not paused already
            if (timer.pausedMillis <= 0L) {
                timer.pausedMillis = timer.getRemainingMillis();
                timer.handler.removeMessages(1);
            }
        }
        flow.controls.handler.removeCallbacks(this.pendingAction);
    }

    @Override
    public final boolean isAvailable(WorkoutFlow flow) {
        return false;
    }

    @Override
    public final int getDuration(WorkoutFlow flow) {
        // Remaining time is floored at 0 and cast to int; e.g. total 60000 and elapsed 70000 give
        // 0.
        if ((this.waitForReady) && (!flow.event.extraMile)) {
            return 0;
        }
        return (int) Math.max(0L, this.totalMillis - this.elapsedMillis);
    }

    @Override
    public final void addListener(BaseEvent event) {
        super.addListener(event);
        // Clearing active makes the next fresh timer start post the voice cue again rather than
        // the registered events.
        this.active = false;
    }

    @Override
    public final void onCancel(WorkoutFlow flow) {
        // Cancelling pauses the timer just as clearFlow does, keeping its remaining time.
        clearFlow(flow);
    }
}
