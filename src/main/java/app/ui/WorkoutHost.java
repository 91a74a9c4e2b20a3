/*
 * Gives access to the workout's WorkoutFlow; WorkoutActivity returns its presenter.
 */
package app.ui;

/**
 * Provides access to the running workout flow.
 */
public interface WorkoutHost {
	WorkoutFlow getPresenter();
}
