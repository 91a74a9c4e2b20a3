/*
 * Builds the ordered workout steps for one training day loaded from the content provider. An
 * opening countdown announces the first exercise. Each set then adds a repetitions step, followed
 * by a recovery timer and countdown between sets and between exercises. An extra-mile section ends
 * the list: a one-set copy of a randomly chosen set, added to the training day itself and played
 * after an ExtraMileStep, a recovery timer and a spoken countdown. One progress object is created
 * and shared through several fields.
 */
package app.ui;

import android.content.Context;

import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.voicefeedback.VoiceFeedbackCommandSet;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackNumberEvent;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSessionBuilder {
    /**
     * steps aliases this list, so assigning a new list to items would split the two names.
     */
    public List<WorkoutStep> items = new ArrayList<>();
    public boolean active = false;

    /**
     * The steps of the workout, in order; the same list as items.
     */
    public final List<WorkoutStep> steps = items;

    /**
     * Set once the user has chosen to do the extra mile.
     */
    public boolean extraMile = false;

    public TrainingDay trainingDay;
    public WorkoutProgress trainingDayProgress;

    /**
     * Records the exercises of this workout; the same object as trainingDayProgress.
     */
    public WorkoutProgress tracker;
    /**
     * A third name for the same progress object, like tracker.
     */
    public WorkoutProgress stepHandler;

    /**
     * Clock of the workout; the same object as the progress' timer.
     */
    public ElapsedTimer timer;

    public WorkoutSessionBuilder(Context context, int trainingDayId) {
        // Counts the repetitions steps added so far. Each step stores the count before it and each
        // countdown the count after it. Example: A with 2 sets and B with 1 give steps 0,1,2,
        // countdowns 1 and 2, and extra mile 3.
        int currentProgress = 0;

        this.trainingDay = ContentProviderManager.getInstance(context).getTrainingDay(trainingDayId);
        this.trainingDayProgress = new WorkoutProgress(trainingDay.getTrainingDayId());
        this.tracker = this.trainingDayProgress;
        this.stepHandler = this.trainingDayProgress;
        this.timer = this.trainingDayProgress.timer;

        List<TrainingSet> trainingSets = this.trainingDay.getTrainingSets();

        // The day must have at least one set, or get(0) throws.
        TrainingSet setForCountdown = trainingSets.get(0);

        CountdownState firstCountdownState = new CountdownState(context, false, setForCountdown, 0);
        // Marked started and shown without the visible countdown, so the opening step only
        // announces the first exercise.
        firstCountdownState.started = true;
        firstCountdownState.announceExercise(false, setForCountdown.getRepetitions(), setForCountdown.getSets());
        firstCountdownState.showCountdown = false;

        items.add(firstCountdownState);

        for (int i = 0; i < trainingSets.size(); i++) {
            TrainingSet currentTrainingSet = trainingSets.get(i);

            // Set j becomes a repetitions step numbered j+1 of getSets(), followed by a pause
            // unless it is the last set of the last exercise.
            for (int j = 0; j < currentTrainingSet.getSets(); j++) {
                RepetitionsState repetitionsState = new RepetitionsState(currentTrainingSet.getRepetitions(), currentTrainingSet.getExercise(), (j + 1), currentTrainingSet.getSets());
                repetitionsState.repetitionsDone = currentProgress++;
                items.add(repetitionsState);

                CountdownState countdownState = null;

                // Pause between sets of one exercise. The countdown before the final set also says
                // "last_set". Example: with 3 sets, pauses follow sets 1 and 2, and the second
                // pause announces the last set.
                if (j < currentTrainingSet.getSets() - 1) {
                    countdownState = new CountdownState(context, false, currentTrainingSet);
                    if (j == currentTrainingSet.getSets() - 2) {
                        countdownState.addListener(new VoiceFeedbackEvent("last_set", true));
                    }
                } else if (i + 1 < trainingSets.size()) {
                    //next exercise
                    setForCountdown = trainingSets.get(i + 1);
                    // After an exercise's last set, the countdown introduces the next exercise.
                    // The first argument is true when that one is the final exercise, i + 2 ==
                    // size.
                    countdownState = new CountdownState(context, false, setForCountdown);
                    countdownState.announceExercise(i + 2 == trainingSets.size(), setForCountdown.getRepetitions(), setForCountdown.getSets());
                    countdownState.started = true;
                }

                // After the very last set there is no countdown and therefore no recovery timer;
                // the extra mile follows directly.
                if (countdownState != null) {
                    countdownState.totalRepetitions = currentProgress;
                    // The recovery timer comes before its countdown and uses the finished set's
                    // pause. Its last argument is false here and true for the extra mile.
                    items.add(new RecoveryTimerController(context, currentTrainingSet.getPause(), countdownState.pauseDurationMillis, false));
                    items.add(countdownState);
                }
            }
        }

        //build the extra mile set

        TrainingSet extraSet = trainingSets.get((int) (Math.random() * Math.max(1, trainingSets.size() - 1))).copy();
        // The index lies in 0 to size-2, so with two or more sets the last one is never picked,
        // and one set gives 0. Example: 4 sets give floor(random*3), which is 0, 1 or 2.
        extraSet.setSets(1);
        extraSet.setExtramileSet(true);
        // The copy is appended to the training day itself, so later readers of its sets also see
        // the extra set.
        trainingDay.addTrainingSet(extraSet);

        // Extra-mile order: this step, then the recovery timer, the spoken countdown and the
        // repetitions.
        items.add(new ExtraMileStep());

        CountdownState extraMileCountdown = new CountdownState(context, true, extraSet);
        extraMileCountdown.totalRepetitions = currentProgress;
        extraMileCountdown.started = true;

        // Spoken in order: stop, the exercise name, then the repetition count between two fixed
        // phrases.
        extraMileCountdown.addListener(new VoiceFeedbackEvent("STOP"));
        extraMileCountdown.addListener(new VoiceFeedbackEvent(VoiceFeedbackCommandSet.getExerciseName(extraSet.getExerciseNumber())));
        extraMileCountdown.addListener(new VoiceFeedbackEvent("repetitions1"));
        extraMileCountdown.addListener(new VoiceFeedbackNumberEvent(extraSet.getRepetitions()));
        extraMileCountdown.addListener(new VoiceFeedbackEvent("repetitions2"));

        items.add(new RecoveryTimerController(context, extraSet.getPause(), extraMileCountdown.pauseDurationMillis, true));
        items.add(extraMileCountdown);

        RepetitionsState repetitionsState = new RepetitionsState(extraSet.getRepetitions(), extraSet.getExercise());
        // Gets the full count, like the extra countdown, so the extra repetitions follow all the
        // regular ones.
        repetitionsState.repetitionsDone = currentProgress;
        items.add(repetitionsState);
    }

}
