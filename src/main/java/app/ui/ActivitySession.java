package app.ui;

/**
 * What GeneralEventSubscriber keeps for one tracked activity: the activity (not kept alive) and
 * the tracker that runs its behaviour rules.
 */
final class ActivitySession {
    final ActivityReference activity;
    final ActivityTracker tracker;

    ActivitySession(ActivityReference activity) {
        this.activity = activity;
        this.tracker = new ActivityTracker(activity);
    }
}
