/*
 * Background thread that saves the activity's workout through the content provider manager and
 * records the returned value as the session's last custom workout.
 */
package app.ui;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

final class WorkoutInsertThread extends Thread {
    private final WorkoutEditActivity activity;

    @Override
    public final void run() {
        int insertCustomWorkout = ContentProviderManager.getInstance(this.activity.getApplication()).insertCustomWorkout(this.activity.workout);
        // Creates the session preferences lazily before their first use.
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        AppPreferences.sessionPrefs.lastCustomWorkout.set(Integer.valueOf(insertCustomWorkout));
    }

    WorkoutInsertThread(WorkoutEditActivity activity) {
        this.activity = activity;
    }
}
