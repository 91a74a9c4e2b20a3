/*
 * Models one workout day as an ordered list of training sets, plus plan, scheduling and completion
 * data. The fields marked @Expose are those Gson reads or writes when exposure filtering is on;
 * the date, level and completion fields are filled at runtime by callers such as the day chooser.
 * The duration methods add up exercise time and pauses per set in the same unit as those values,
 * and leave out the pause after the last set.
 */
package com.dradatro.android.sixpack.data.trainingplan;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TrainingDay {
    /**
     * Marker for an unset date; the day chooser writes -1 as the planned date for days before the
     * next training day.
     */
    public static final long NOT_SET = -1;

    @Expose
    private boolean isCustomWorkout;
    @Expose
    private String name;
    @Expose
    private int pause;

    @Expose
    private List<TrainingSet> sets = new ArrayList();

    @Expose
    private int trainingDayId;

    @Expose
    private int trainingPlanId;
    private long dateToDo;
    private long dateCompleted;
    private boolean completed;
    private int level;
    private int dayInLevel;

    public void addTrainingSet(TrainingSet trainingSet) {
        if (this.sets == null) {
            this.sets = new ArrayList();
        }

        this.sets.add(trainingSet);
    }

    public long getDateCompleted() {
        return this.dateCompleted;
    }

    public long getDateToDo() {
        return this.dateToDo;
    }

    public int getDayInLevel() {
        return this.dayInLevel;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public int getPause() {
        return this.pause;
    }

    /**
     * Treats the day-level pause as a count of days, so 2 gives 2 * 86,400,000 = 172,800,000.
     */
    public int getPauseInMilliseconds() {
        return this.pause * 24 * 60 * 60 * 1000;
    }

    /**
     * id is the index of the current set and sets is how many of its rounds are done. The current
     * set contributes only its remaining rounds, and every later set contributes in full. Example:
     * the current set has duration 2000, 15 repetitions, 3 rounds and pause 30000, with 1 round
     * done: 2000*15*2 + 2*30000 = 120000, and with no later set the result is 120000 - 30000 =
     * 90000.
     */
    public int getRemainingTrainingDayDuration(int id, int sets) {
        int pause = this.sets.get(id).getPause();
        int pauseDuration = pause;

        int total = 0 + (this.sets.get(id).getExercise().getDuration() * this.sets.get(id).getRepetitions() * (this.sets.get(id).getSets() - sets)) + ((this.sets.get(id).getSets() - sets) * pauseDuration);

        for (int i = id + 1; i < this.sets.size(); i++) {
            pause = this.sets.get(i).getPause();

            total += (this.sets.get(i).getExercise().getDuration() * this.sets.get(i).getRepetitions() * this.sets.get(i).getSets()) + (this.sets.get(i).getSets() * pause);
        }

        // pause holds the last set's pause here, or the current set's pause when no set follows,
        // so the rest after the final round is not counted.
        return total - pause;
    }

    /**
     * Each set counts duration * repetitions * rounds plus one pause per round, and the last set's
     * pause is then taken off. Example: two sets, each with duration 2000, 15 repetitions, 3
     * rounds and pause 30000, give 90000 + 90000 = 180000 per set, 360000 in all, and 330000 after
     * the subtraction. With no sets the result is 0.
     */
    public int getTrainingDayDuration() {
        int total = 0;
        int pause = 0;

        for (TrainingSet trainingSet : this.sets) {
            pause = trainingSet.getPause();
            total += (trainingSet.getExercise().getDuration() * trainingSet.getRepetitions() * trainingSet.getSets()) + (trainingSet.getSets() * pause);
        }

        return total - pause;
    }

    public int getTrainingDayId() {
        return this.trainingDayId;
    }

    public int getTrainingPlanId() {
        return this.trainingPlanId;
    }

    public TrainingSet getTrainingSet(int id) {
        return this.sets.get(id);
    }

    public int getTrainingSetCount() {
        return this.sets.size();
    }

    public List<TrainingSet> getTrainingSets() {
        return this.sets;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public boolean isCustomWorkout() {
        return this.isCustomWorkout;
    }

    public void removeTrainingSet(TrainingSet trainingSet) {
        if (this.sets != null) {
            this.sets.remove(trainingSet);
        }
    }

    public void setCustomWorkout(boolean isCustomWorkout) {
        this.isCustomWorkout = isCustomWorkout;
    }

    public void setDate(long date) {
        this.dateToDo = date;
    }

    public void setDateCompleted(long date) {
        this.dateCompleted = date;
    }

    public void setDayInLevel(int day) {
        this.dayInLevel = day;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public void setTrainingDayId(int day) {
        this.trainingDayId = day;
    }

    public void setTrainingPlanId(int planId) {
        this.trainingPlanId = planId;
    }

    public void setTrainingSets(List<TrainingSet> trainingSets) {
        // Stores the given list itself, so later changes through the caller's reference show up
        // here, and a null list makes the duration and count methods throw.
        this.sets = trainingSets;
    }

    @Override
    public String toString() {
        return "WorkoutDay [day=" + this.trainingDayId + ", sets=" + this.sets.toString() + "]";
    }
}
