/*
 * Drives a workout as an ordered list of steps with a current index. A pending step, such as a
 * pause, can be laid over the indexed one, and at most one is pending at a time. enterStep runs
 * onEnter, the optional timer hook and onStart, then notifies listeners. Leaving a step through
 * next() or finish() runs onCancel before onExit. pushStep and the pending branch of next() leave
 * the index unchanged, so the indexed step resumes afterwards. The constructor restores the index
 * and last jump time from a saved Bundle.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutFlow {

    public final List<WorkoutStep> steps = new ArrayList<>();
    public final List<FlowListener> listeners = new ArrayList<>();
    public final FragmentActivity activity;
    public FlowState state;
    public WorkoutSessionBuilder event;
    public WorkoutStep currentStep;
    public ViewStateDispatcher controls;
    public boolean started = false;
    public int currentIndex = 0;
    /**
     * Set by the fragment's prev and next buttons; a prev tap within 3000 ms of it jumps back
     * instead of restarting the step.
     */
    public long lastJumpTime;
    /**
     * Non-null while a pushed step covers the indexed one, and then it is also currentStep.
     */
    private WorkoutStep pendingStep;
    private Runnable autoAdvanceTask = new Runnable() {
        @Override
        public void run() {
            if (AdjustTracker.instance == null) {
                AdjustTracker.instance = new AdjustTracker();
            }
            AdjustTracker.instance.trackCoreActivity();
        }
    };

    public WorkoutFlow(FragmentActivity activity, ViewStateDispatcher controls, Bundle state) {
        this.activity = activity;
        this.controls = controls;
        this.state = new FlowState();
        if (state != null) {
            lastJumpTime = state.getLong("lastJump");
            currentIndex = state.getInt("currentStatePosition");
        }
    }

    public final void start(WorkoutSessionBuilder event) {
        this.started = true;
        this.event = event;
        // steps must be filled before start; currentIndex may come from the restored Bundle.
        enterStep(steps.get(currentIndex), true);
        // Reports the core activity to the tracker once, 10 s after the start.
        controls.handler.postDelayed(autoAdvanceTask, 10000L);
    }

    public final void pushStep(WorkoutStep step) {
        // A second push while one is pending is ignored.
        if (pendingStep == null) {
            pendingStep = step;
            if (currentStep != null) {
                // The covered step is detached and exited but not cancelled; next() later
                // re-enters it without the timer hook.
                currentStep.clearFlow(this);
                currentStep.onExit(this);
            }
            enterStep(step, true);
        }
    }

    public final void next() {
        if (pendingStep != null) {
            if (currentStep != null) {
                currentStep.onCancel(this);
                currentStep.onExit(this);
                currentStep = null;
            }
            pendingStep = null;
            enterStep(steps.get(currentIndex), false);
        } else if (currentIndex + 1 < steps.size()) {
            if (currentStep != null) {
                currentStep.onCancel(this);
                currentStep.onExit(this);
                currentStep = null;
            }
            ++currentIndex;
            enterStep(steps.get(currentIndex), true);
        } else {
            finish();
        }
    }

    public final void finish() {
        if (pendingStep != null) {
            pendingStep.onCancel(this);
            pendingStep.onExit(this);
            pendingStep = null;
            // The pending step is cancelled and exited, and the indexed step is then cancelled (so it
            // stores its exercise data) and exited, so both unwind before the listeners hear onFinished.
            currentStep = steps.get(currentIndex);
        }
        if (currentStep != null) {
            currentStep.onCancel(this);
            currentStep.onExit(this);
            currentStep = null;
        }
        for (FlowListener listener : listeners) {
            listener.onFinished();
        }
    }

    final void enterStep(WorkoutStep step, boolean accumulate) {
        step.onEnter(this);
        currentStep = step;
        // pushStep and normal advances pass true; resuming from a pending step passes false, so
        // the step's timer hook is skipped.
        if (accumulate) {
            step.accumulatePauseTime(this);
        }
        step.onStart(this);
        for (FlowListener listener : listeners) {
            listener.onStepChanged(this);
        }
    }

    public final void onClick(View view) {
        // A pending step receives clicks ahead of the indexed step.
        if (pendingStep != null) {
            pendingStep.onClick(view);
        } else if (currentStep != null) {
            currentStep.onClick(view);
        }
    }

    public final long remainingTime() {
        long length = 0;
        // Sums durations of the later steps only; with four steps and currentIndex 1, it adds
        // steps 2 and 3.
        for (int i = currentIndex + 1; i < steps.size(); ++i) {
            length += steps.get(i).getDuration(this);
        }
        return length;
    }

    public interface FlowListener {

        void onFinished();

        void onStepChanged(WorkoutFlow flow);
    }
}
