package app.ui;

import com.dradatro.android.sixpack.data.net.AfterTrainingSession;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

/**
 * Records a running workout into its session: one ExerciseData per exercise set with the
 * repetitions done and the time it took, plus start and end time of the whole workout.
 */
public final class WorkoutProgress {
    public final ElapsedTimer timer = new ElapsedTimer();
    public final AfterTrainingSession session = timer.completion;

    /**
     * Set when the first exercise starts.
     */
    public boolean started;

    /**
     * When the last exercise ended, in milliseconds.
     */
    public long endTime;

    private ExerciseData current;
    private long exerciseStartedAt;

    public WorkoutProgress(int trainingDayId) {
        this.session.setTrainingDayId(trainingDayId);
    }

    public final void startExerciseData(int exerciseId, int repetitionsGoal, boolean extraMile, int currentSet, int setsGoal) {
        long now = System.currentTimeMillis();
        if (!this.started) {
            this.started = true;
            this.session.setStartTime(now);
            this.timer.running = true;
            this.timer.startedAt = now;
        }
        ExerciseData data = new ExerciseData();
        // keyed as the finished workout looks its exercises up: "butttrainer.<exercise id>"
        data.setKey("butttrainer." + exerciseId);
        data.setTimestamp(now);
        data.setRepetitionsGoal(repetitionsGoal);
        data.setExtraMile(extraMile);
        data.setCurrentSet(currentSet);
        data.setSetsGoal(setsGoal);
        this.current = data;
        this.exerciseStartedAt = clock();
    }

    /**
     * Time on the workout clock: a pause (PauseStep) is not counted.
     */
    private long clock() {
        return this.timer.elapsed + (this.timer.running ? System.currentTimeMillis() - this.timer.startedAt : 0);
    }

    /**
     * Ends the running exercise with the repetitions done and adds it to the session.
     */
    public final void stopExerciseData(int repetitions) {
        if (this.current == null) {
            return;
        }
        long now = System.currentTimeMillis();
        this.current.setRepetitions(repetitions);
        this.current.setDuration((int) (clock() - this.exerciseStartedAt));
        this.session.addExerciseData(this.current);
        this.session.setTotalRepetitions(this.session.getTotalRepetitions() + repetitions);
        this.current = null;
        this.endTime = now;
    }

    /**
     * Drops the exercise that was started but not finished.
     */
    public final void reset() {
        this.current = null;
    }

    public final void markExtramileAsDone() {
        this.session.setExtramileComplete(true);
    }

    /**
     * A step of the workout has been completed: the workout's end moves to now.
     */
    public final void onStepCompleted() {
        this.endTime = System.currentTimeMillis();
    }

    /**
     * Stops the workout clock and fixes the end time.
     */
    public final void stopTimer() {
        long now = System.currentTimeMillis();
        if (this.timer.running) {
            this.timer.elapsed += now - this.timer.startedAt;
            this.timer.running = false;
        }
        this.endTime = now;
    }
}
