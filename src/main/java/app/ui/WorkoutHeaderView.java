package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sets of a training day, one row per set: the exercise and its sets by repetitions.
 * trainingSets and trainingSetViews stay in step, row i showing set i.
 */
public class WorkoutHeaderView extends LinearLayout {
    public final List<TrainingSet> trainingSets = new ArrayList<>();
    public final List<View> trainingSetViews = new ArrayList<>();

    public WorkoutHeaderView(Context context) {
        this(context, null);
    }

    public WorkoutHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the sets of the given day in place of the rows shown so far.
     */
    public final void setTrainingDay(TrainingDay trainingDay) {
        this.trainingSets.clear();
        this.trainingSetViews.clear();
        removeAllViews();
        for (TrainingSet set : trainingDay.getTrainingSets()) {
            addTrainingSet(set);
        }
    }

    public final void addTrainingSet(TrainingSet set) {
        TextView row = new TextView(getContext());
        String name = set.getExercise() != null ? set.getExercise().getName() : "";
        row.setText(name + "  " + set.getSets() + " \u00d7 " + set.getRepetitions());
        addView(row);
        this.trainingSets.add(set);
        this.trainingSetViews.add(row);
    }
}
