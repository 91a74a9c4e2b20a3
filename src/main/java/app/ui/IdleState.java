package app.ui;

import android.view.View;

/**
 * Placeholder step that does nothing: zero duration and it can never be left through canLeave.
 */
public final class IdleState extends WorkoutStep {
    @Override
    public void onEnter(WorkoutFlow workoutController) {
    }

    @Override
    public void onExit(WorkoutFlow workoutController) {
    }

    @Override
    protected void onResume(WorkoutFlow workoutController) {
    }

    @Override
    protected void onRecordingStart(WorkoutFlow c) {}

    @Override
    public void onStepEnd(WorkoutFlow workoutController) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean canLeave(WorkoutFlow c) {
        return false;
    }

    @Override
    public int getStepDuration(WorkoutFlow c) {
        return 0;
    }

    @Override
    protected void onCleanup(WorkoutFlow c) {
    }
}
