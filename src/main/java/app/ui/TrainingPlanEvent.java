/*
 * Non-cancelable "activity" analytics event carrying a training-plan workout's level, day,
 * exercise count and duration.
 */
package app.ui;

public final class TrainingPlanEvent extends AnalyticsEvent {

    public TrainingPlanEvent(int level, int day, int exercises, int duration) {
        super("ButtTrainer.workout.trainingPlan", EventCategory.SOCIAL_SPORT_SESSION_V2);
        this.values.put("level", level);
        this.values.put("day", day);
        this.values.put("exercises", exercises);
        this.values.put("duration", duration);
        this.eventType = "activity";
        this.cancelable = false;
    }

}
