package app.ui;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Builds the steps of a training day off the main thread and hands them to the workout screen,
 * unless the screen is gone by then.
 */
final class WorkoutLoadTask extends AsyncTask<Integer, Void, WorkoutSessionBuilder> {
    private final WeakReference<WorkoutActivity> activity;

    WorkoutLoadTask(WorkoutActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    protected final WorkoutSessionBuilder doInBackground(Integer... trainingDayIds) {
        WorkoutActivity host = this.activity.get();
        if (host == null) {
            return null;
        }
        return new WorkoutSessionBuilder(host.getApplicationContext(), trainingDayIds[0]);
    }

    @Override
    protected final void onPostExecute(WorkoutSessionBuilder data) {
        WorkoutActivity host = this.activity.get();
        if (host != null && data != null && !host.isFinishing()) {
            host.onWorkoutLoaded(data);
        }
    }
}
