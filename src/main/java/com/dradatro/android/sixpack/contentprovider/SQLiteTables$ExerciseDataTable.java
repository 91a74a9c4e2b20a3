/*
 * Column and table names for the exerciseData table, used wherever queries, selections and content
 * values target it.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$ExerciseDataTable {
    public static final String CURRENT_SET = "currentSet";
    public static final String DURATION = "duration";
    public static final String EXTRAMILE = "extramile";
    public static final String KEY = "key";
    public static final String NAME = "name";
    public static final String REPETITIONS = "repetitions";
    public static final String REPETITIONS_GOAL = "repetitionsGoal";
    /**
     * Each table names its own row id column here rather than sharing one, so selections must use
     * the ROW_ID of the right table.
     */
    public static final String ROW_ID = "EXERCISE_DATA_ID";
    public static final String SETS_GOAL = "setsGoal";
    public static final String TABLE_NAME = "exerciseData";
    public static final String TIMESTAMP = "timestamp";
    public static final String TYPE = "type";
    public static final String WORKOUT_ID = "_workoutSessionTableId";
}
