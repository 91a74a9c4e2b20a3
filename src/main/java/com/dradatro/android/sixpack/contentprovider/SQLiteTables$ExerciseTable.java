/*
 * Column and table name constants for the exercise table. The favorites query filters on favorite
 * = 1 and sorts by difficulty.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$ExerciseTable {
    public static final String CATEGORY = "category";
    public static final String DIFFICULTY = "difficulty";
    public static final String DURATION_MILLIS = "durationMillis";
    public static final String EXERCISE_NUMBER = "exerciseNumber";
    public static final String FAVORITE = "favorite";
    public static final String FEATURE = "feature";
    public static final String ROW_ID = "EXERCISE_ID";
    public static final String TABLE_NAME = "exercise";
    public static final String THUMBNAIL = "thumbnail";
}
