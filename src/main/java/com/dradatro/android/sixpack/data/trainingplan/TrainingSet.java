/*
 * Describes one exercise block in a workout day: the exercise, repetitions per round, number of
 * rounds and pause between rounds. It defaults to 15 repetitions, 3 rounds and a 30000 pause. The
 * @Expose fields are the ones Gson maps when exposure filtering is on, so the extra-mile flag is
 * runtime-only. TrainingDay reads these values to compute durations.
 */
package com.dradatro.android.sixpack.data.trainingplan;

import com.google.gson.annotations.Expose;

public class TrainingSet implements Cloneable {
    @Expose
    private int exerciseNumber;

    @Expose
    private int exerciseOrder;

    @Expose
    private int setId;

    @Expose
    private int repetitions = 15;

    @Expose
    private int sets = 3;

    /**
     * Used in TrainingDay's duration sums together with exercise duration times repetitions, so it
     * must be in the same unit as the exercise duration.
     */
    @Expose
    private int pause = 30000;
    private boolean isExtramileSet = false;

    @Expose
    private Exercise exercise;

    public TrainingSet() { }

    /**
     * Creates a fresh Exercise that has only its id set, so any other exercise data has to be
     * supplied later through setExercise.
     */
    public TrainingSet(int exerciseId, int repetitions, int sets, int pause) {
        this.exercise = new Exercise();
        this.exercise.setId(exerciseId);
        this.repetitions = repetitions;
        this.sets = sets;
        this.pause = pause;
    }

    /**
     * Copies every field except the extra-mile flag, which falls back to false. The Exercise
     * reference is shared, so a change to the clone's exercise also shows up in the original.
     */
    public TrainingSet copy() {
        TrainingSet clone = new TrainingSet();
        clone.exercise = this.exercise;
        clone.sets = this.sets;
        clone.repetitions = this.repetitions;
        clone.pause = this.pause;
        clone.exerciseNumber = this.exerciseNumber;
        clone.exerciseOrder = this.exerciseOrder;
        clone.setId = this.setId;
        return clone;
    }

    public Exercise getExercise() {
        return this.exercise;
    }

    public int getExerciseNumber() {
        return this.exerciseNumber;
    }

    public int getExerciseOrder() {
        return this.exerciseOrder;
    }

    public int getPause() {
        return this.pause;
    }

    public int getRepetitions() {
        return this.repetitions;
    }

    public int getSetId() {
        return this.setId;
    }

    public int getSets() {
        return this.sets;
    }

    public boolean isExtramileSet() {
        return this.isExtramileSet;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public void setExerciseNumber(int exerciseNumber) {
        this.exerciseNumber = exerciseNumber;
    }

    public void setExerciseOrder(int exerciseOrder) {
        this.exerciseOrder = exerciseOrder;
    }

    public void setExtramileSet(boolean isExtramileSet) {
        this.isExtramileSet = isExtramileSet;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    @Override
    public String toString() {
        return "WorkoutSet [exerciseId=" + this.exerciseNumber + ", repetitions=" + this.repetitions + ", sets=" + this.sets + ", pause=" + this.pause + "]";
    }
}
