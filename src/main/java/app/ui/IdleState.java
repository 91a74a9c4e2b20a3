/*
 * Implements every WorkoutStep callback as a no-op and touches no views, video or tracker. With a
 * duration of 0 and isAvailable false, the flow gets neither time nor an exit through this step
 * from it.
 */
package app.ui;

import android.view.View;

/**
 * Placeholder step that does nothing: zero duration and it can never be left through isAvailable.
 */
public final class IdleState extends WorkoutStep {
    @Override
    public void onEnter(WorkoutFlow workoutController) {
    }

    @Override
    public void onExit(WorkoutFlow workoutController) {
    }

    @Override
    public void onStart(WorkoutFlow workoutController) {
    }

    @Override
    public void accumulatePauseTime(WorkoutFlow c) {}

    @Override
    public void onCancel(WorkoutFlow workoutController) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isAvailable(WorkoutFlow c) {
        return false;
    }

    @Override
    public int getDuration(WorkoutFlow c) {
        return 0;
    }

    @Override
    public void clearFlow(WorkoutFlow c) {
    }
}
