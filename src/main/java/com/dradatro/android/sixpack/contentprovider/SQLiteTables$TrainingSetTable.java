/*
 * Column and table names for the trainingSet table, whose rows are tied to a training day through
 * _trainingDayId.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$TrainingSetTable {
    public static final String EXERCISE = "exercise";
    public static final String EXERCISE_ORDER = "exerciseOrder";
    public static final String PAUSE_MILLIS = "pauseMillis";
    public static final String REPETITIONS = "repetitions";
    public static final String ROW_ID = "SET_ID";
    public static final String SETS = "sets";
    public static final String TABLE_NAME = "trainingSet";
    /**
     * This is the same string as the workoutSession table's day id column, so one day id value can
     * filter both tables.
     */
    public static final String TRAINING_DAY_ID = "_trainingDayId";
}
