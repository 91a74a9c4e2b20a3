package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

/**
 * Edits a custom training day: a new one, or the one whose id comes in the TRAINING_DAY_ID extra.
 * Saving goes through {@link WorkoutSaveClickListener}.
 */
public class WorkoutEditActivity extends AppCompatActivity {

    /**
     * Tracks the placeholder set (no exercise chosen yet) that the editor keeps at the end.
     */
    static final class EditMode {
        private final TrainingDay workout;

        EditMode(TrainingDay workout) {
            this.workout = workout;
        }

        TrainingSet getEmptyTrainingSet() {
            for (TrainingSet set : workout.getTrainingSets()) {
                if (set.getExercise() == null) {
                    return set;
                }
            }
            return null;
        }

        boolean hasEmptyTrainingSet() {
            return getEmptyTrainingSet() != null;
        }
    }

    /**
     * Holds the shadow of a dragged set and shows or hides it.
     */
    static final class ShadowHolder {
        ViewSnapshotShadow shadow;
        View view;

        void setShadowVisible(boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    TrainingDay workout;
    EditMode editMode;
    EditText nameInput;
    View inputView;
    View bottomBar;
    ShadowHolder shadowHolder = new ShadowHolder();
    private TextView setsText;

    static void access$4500(WorkoutEditActivity activity, int color) {
        activity.setTitleColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int trainingDayId = getIntent().getIntExtra("TRAINING_DAY_ID", -1);
        if (trainingDayId != -1) {
            workout = ContentProviderManager.getInstance(getApplication()).getCustomWorkout(trainingDayId);
        }
        if (workout == null) {
            workout = new TrainingDay();
            workout.setCustomWorkout(true);
        }
        editMode = new EditMode(workout);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        nameInput = new EditText(this);
        nameInput.setHint(R.string.insert_workout_name);
        if (workout.getName() != null) {
            nameInput.setText(workout.getName());
        }
        inputView = nameInput;
        root.addView(nameInput);

        setsText = new TextView(this);
        root.addView(setsText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(new WorkoutSaveClickListener(this));
        bottomBar = saveButton;
        root.addView(saveButton);

        setContentView(root);
        updateLayout();
    }

    void updateLayout() {
        StringBuilder text = new StringBuilder();
        for (TrainingSet set : workout.getTrainingSets()) {
            if (set.getExercise() != null) {
                text.append(set.getExercise().getName()).append(": ")
                    .append(set.getSets()).append(" x ").append(set.getRepetitions()).append('\n');
            }
        }
        setsText.setText(text);
    }
}
