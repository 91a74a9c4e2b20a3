/*
 * Analytics event for a custom workout carrying its name, exercise count and duration, marked as
 * an activity event and not persisted.
 */
package app.ui;

public final class CustomWorkoutEvent extends AnalyticsEvent {
    public CustomWorkoutEvent(int exercisesCount, String workout, int time) {
        super("ButtTrainer.workout.custom", EventCategory.ACTIVITY);

        values.put("customWorkoutName", workout);
        values.put("exercises", exercisesCount);
        values.put("duration", time);

        this.eventType = "activity";
        this.persisted = false;
    }
}
