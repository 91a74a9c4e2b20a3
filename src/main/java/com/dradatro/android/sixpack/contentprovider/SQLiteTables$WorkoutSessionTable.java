/*
 * Column and table name constants for the workoutSession table. The session count and start-date
 * queries filter this table by userId.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$WorkoutSessionTable {
    public static final String ADDITIONAL_INFO_FEELING = "feeling";
    public static final String ADDITIONAL_INFO_NOTE = "note";
    public static final String AVG_PULSE = "avgPulse";
    public static final String CALORIES = "calories";
    /**
     * The stored column is "sessionDuration", not "duration" as in the exerciseData table.
     */
    public static final String DURATION = "sessionDuration";
    public static final String ENDTIME = "endTime";
    public static final String IS_COMPLETED = "isCompleted";
    public static final String IS_EXTRAMILE_COMPLETE = "isExtramileComplete";
    public static final String IS_HR_AVAILABLE = "isHrAvailable";
    public static final String IS_ONLINE = "isOnline";
    public static final String PAUSE_IN_MILLIS = "pauseInMillis";
    public static final String PICTURE_IS_ONLINE = "pictureIsOnline";
    public static final String PICTURE_PATH = "picturePath";
    public static final String PICTURE_TIMESTAMP = "pictureTimestamp";
    /**
     * Both session-count queries count this column, and the start-date map takes its values from
     * it.
     */
    public static final String ROW_ID = "WORKOUT_SESSION_ID";
    public static final String SERVER_SESSION_ID = "serverSessionId";
    public static final String START_DATE = "startDate";
    public static final String TABLE_NAME = "workoutSession";
    public static final String TOTAL_REPETITIONS = "totalRepetitions";
    public static final String TRAINING_DAY_ID = "_trainingDayId";
    /**
     * The constant name and the stored column name differ: the column is "uploadAt".
     */
    public static final String UPDATED_AT = "uploadAt";
    /**
     * A userId of -1 is the value the no-user session count selects on.
     */
    public static final String USER_ID = "userId";
}
