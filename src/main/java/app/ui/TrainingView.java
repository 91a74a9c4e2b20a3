/*
 * Lets a training screen attach workout pages with players, redraw, and detach them.
 */
package app.ui;

public interface TrainingView {
    void bind(WorkoutPageView workoutPageView, VideoPlayerView videoPlayerView);

    void refresh();

    void remove(WorkoutPageView workoutPageView);
}
