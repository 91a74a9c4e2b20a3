/*
 * Names for the trainingDay table's columns. DAY_ID is the key that the date-completed read and
 * update select on.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$TrainingDayTable {
    public static final String CUSTOM_WORKOUT_TITLE = "customWorkoutTitle";
    public static final String DATE_COMPLETED = "dateCompleted";
    public static final String DAY = "day";
    public static final String DAYS_PAUSE = "daysPause";
    /**
     * A sentinel id rather than a column name, and the only int constant in this holder.
     */
    public static final int INVALID_TRAINING_DAY_ID = -1;
    public static final String IS_CUSTOM_WORKOUT = "isCustomWorkout";
    public static final String ROW_ID = "DAY_ID";
    public static final String TABLE_NAME = "trainingDay";
    public static final String TRAINING_PLAN_ID = "_trainingPlanId";
}
