/*
 * Validates the workout edit screen and, if it passes, saves the workout on a background thread.
 * The name is trimmed, and a blank name stops the save with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

final class WorkoutSaveClickListener implements View.OnClickListener {

    private final WorkoutEditActivity owner;

    @Override
    public final void onClick(View view) {
        WorkoutEditActivity activity = this.owner;
        String name = activity.nameInput.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(activity, com.dradatro.android.butttrainer.lite.R.string.insert_workout_name, Toast.LENGTH_LONG).show();
        } else if (activity.workout.getTrainingSets().size() != 0 && (activity.workout.getTrainingSets().size() != 1 || !activity.editMode.hasEmptyTrainingSet())) {
            // With two or more sets, a trailing empty placeholder is removed before saving.
            if (activity.editMode.hasEmptyTrainingSet()) {
                activity.workout.removeTrainingSet(activity.editMode.getEmptyTrainingSet());
            }

            activity.workout.setName(name);
            (new WorkoutInsertThread(activity)).start();
            // The activity finishes right after the insert thread starts, without waiting for it
            // to complete.
            activity.finish();
        } else {
            Toast.makeText(activity, com.dradatro.android.butttrainer.lite.R.string.add_workout_activity, Toast.LENGTH_LONG).show();
        }
    }

    WorkoutSaveClickListener(WorkoutEditActivity owner) {
        super();
        this.owner = owner;
    }
}
