/*
 * Callback for a web-service request made for MainActivity. Both outcomes call the activity's
 * access$4200 hook; an error also refreshes the training plan, while success updates the plan only
 * if the user has not picked a training day.
 */
package app.ui;

final class DBClosure10 implements WebserviceCallback {

    final MainActivity activity;

    DBClosure10(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int resultCode, Exception exception, String raw) {
        MainActivity.refreshTrainingPlan();
        MainActivity.access$4200(this.activity);
    }

    @Override
    public final void onSuccess(int resultCode, Object result) {
        MainActivity.access$4200(this.activity);
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        if (!AppPreferences.trainingPrefs.userSelectedTrainingDay.get().booleanValue()) {
            TrainingPlanUtils.updateTrainingPlan(this.activity);
        }
    }
}
