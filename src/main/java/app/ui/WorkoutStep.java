package app.ui;

import android.view.View;

/**
 * One step of a workout flow (countdown, exercise, recovery, pause...). WorkoutFlow calls, on a
 * fresh entry: onEnter, accumulatePauseTime, onStart; on leaving: onCancel, onExit. When a step
 * is pushed on top, the current step gets clearFlow and onExit, and later onEnter and onStart
 * again.
 */
public abstract class WorkoutStep {

    /**
     * Shows the step's views.
     */
    public abstract void onEnter(WorkoutFlow flow);

    /**
     * Hides the step's views.
     */
    public abstract void onExit(WorkoutFlow flow);

    /**
     * Runs on every entry, also when returning from a pushed step.
     */
    public abstract void onStart(WorkoutFlow flow);

    /**
     * Runs on a fresh entry only, before onStart.
     */
    public abstract void accumulatePauseTime(WorkoutFlow flow);

    /**
     * Interrupts the step because another step is pushed on top of it.
     */
    public abstract void clearFlow(WorkoutFlow flow);

    /**
     * Ends the step because the flow moves on or finishes.
     */
    public abstract void onCancel(WorkoutFlow flow);

    public abstract boolean isAvailable(WorkoutFlow flow);

    /**
     * Duration of the step in milliseconds.
     */
    public abstract int getDuration(WorkoutFlow flow);

    public abstract void onClick(View view);
}
