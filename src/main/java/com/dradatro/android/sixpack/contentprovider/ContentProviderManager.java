/*
 * Reads and writes the workout app's local data through a content provider: training days and
 * their sets, custom workouts, workout sessions with their exercise rows, exercises, and pictures.
 * Most public methods build an operation object bound to this manager, run it, and cast its
 * result. The insert, update and delete helpers are package-private and are not called by the
 * public getters. Queries without a dedicated table URI go to a raw-query URI whose first
 * selection argument names the query. Transactions are opened and closed by sending commands to a
 * transaction URI. sync() merges a server session list into the local tables inside one
 * begin/commit pair, after sorting the sessions into delete, add and update groups; a single
 * static instance holds only the application context.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBean;
import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;
import at.dradatro.server.comm.resources.data.sportsession.TrainingPlanData;
import at.dradatro.server.comm.resources.data.sportsession.WorkoutData;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.WorkoutSession;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.net.AfterTrainingSession;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContentProviderManager extends BaseContentProviderManager {
    /**
     * Created lazily in getInstance; once it is set, later getInstance calls return it whatever
     * context they pass.
     */
    private static ContentProviderManager instance = null;
    static final String TAG = "ContentProviderManager";
    /**
     * Orders exercises by ascending timestamp so that addSessions writes set rows in timestamp
     * order; both timestamps must be non-null or compareTo throws.
     */
    private Comparator<ExerciseData> exerciseDataComparator = new Comparator<ExerciseData>() {
        @Override
        public int compare(ExerciseData exercise1, ExerciseData exercise2) {
            return exercise1.getTimestamp().compareTo(exercise2.getTimestamp());
        }
    };
    /**
     * Application context, so the singleton does not keep an Activity alive; every ContentResolver
     * call in this class goes through it.
     */
    final Context context;

    private ContentProviderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Looks up a plan day's DAY_ID with the "trainingDayIdByDay" raw query. It returns 0 when the
     * resolver gives no cursor or throws before the cursor is checked, -1 when the cursor has no
     * row, and the DAY_ID otherwise.
     */
    private int getTrainingDayId(String planKey, int planLevel, int levelDay) {
        int result = 0;
        // The first selection argument picks the named query on the raw-query URI and the rest are
        // its parameters in order, e.g. level 2, day 5 gives {"trainingDayIdByDay", key, "2",
        // "5"}; the "rawQuery" selection string marks the call as a raw query.
        String[] valuesForSelectionArgs = {"trainingDayIdByDay", planKey, String.valueOf(planLevel), String.valueOf(levelDay)};
        Cursor cursorResult = null;
        try {
            cursorResult = this.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", valuesForSelectionArgs, null);
            if (cursorResult != null) {
                // a returned cursor without a matching row means "no day found"
                result = -1;
                if (cursorResult.moveToFirst()) {
                    // getColumnIndexOrThrow throws if DAY_ID is absent; result is already -1 by
                    // then, so the catch returns -1.
                    result = cursorResult.getInt(cursorResult.getColumnIndexOrThrow("DAY_ID"));
                }
            }
            closeCursor(cursorResult);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Reads one training day by id with the "trainingDayById" raw query; the helper turns the
     * cursor into a TrainingDay or null. Any exception returns whatever was built so far, which
     * may be null.
     */
    public TrainingDay getTrainingDay(int dayID) {
        TrainingDay trainingDay = null;
        String[] valuesForSelectionArgs = {"trainingDayById", Integer.toString(dayID)};
        Cursor cursorResult = null;
        try {
            cursorResult = context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", valuesForSelectionArgs, null);
            trainingDay = ContentValuesAndCursorHelper.getTrainingDay(cursorResult);
            if (trainingDay != null) {
                // The level is not read from the day's cursor; it comes from a second query on the
                // day's training plan id.
                trainingDay.setLevel(getLevel(trainingDay.getTrainingPlanId()));
            }
            closeCursor(cursorResult);
            return trainingDay;
        } catch (Exception e) {
            return trainingDay;
        }
    }

    /**
     * Maps one exercise to a set row linked to the given session id; exceptions reach the caller.
     */
    final void insertExerciseData(ExerciseData exercise, int workoutSessionId) throws Exception {
        ContentValues values = ContentValuesAndCursorHelper.getValues(workoutSessionId, exercise);
        context.getContentResolver().insert(SixpackContentProvider.CONTENT_URI_WORKOUT_SET_TABLE, values);
    }

    /**
     * Inserts server sessions that have no local match. For each session with ext data it inserts
     * the session row linked to the local training day, or to -1 when there is no plan. It then
     * bulk inserts the exercises as set rows under the new session id; sessions without ext data
     * are skipped.
     */
    private void addSessions(final long userId, List<RunSessionDetails> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        for (RunSessionDetails runSessionDetails : sessions) {
            if (runSessionDetails.getExtData() != null) {
                WorkoutData workout = runSessionDetails.getExtData().getWorkout();
                TrainingPlanData trainingPlanData = workout.getTrainingPlan();
                // A plan counts as absent when the plan object or its key is null; then no lookup
                // runs and the day id stays -1.
                boolean withoutTp = trainingPlanData == null || trainingPlanData.getKey() == null;
                ContentValues workoutToInsert = ContentValuesAndCursorHelper.getValues(runSessionDetails, userId);
                int trainingDayId = -1;
                if (!withoutTp) {
                    trainingDayId = getTrainingDayId(trainingPlanData.getKey(), trainingPlanData.getLevel(), trainingPlanData.getLevelDay());
                }
                workoutToInsert.put("_trainingDayId", Integer.valueOf(trainingDayId));
                // The insert result is turned into a string and parsed as the new row id, so it
                // must print as a bare integer. Otherwise a NumberFormatException ends the loop,
                // and inside sync the whole sync is rolled back.
                int workoutSessionId = Integer.parseInt(context.getContentResolver().insert(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, workoutToInsert).toString());
                List<ExerciseData> exercises = workout.getExercises();
                // Collections.sort reorders the list returned by getExercises in place, so set
                // rows are built in ascending timestamp order.
                Collections.sort(exercises, this.exerciseDataComparator);
                List<ContentValues> finalValuesToInsert = new LinkedList();
                for (ExerciseData exercise : exercises) {
                    finalValuesToInsert.add(ContentValuesAndCursorHelper.getValues(workoutSessionId, exercise));
                }
                // One bulkInsert per session; an empty exercise list passes an empty array.
                context.getContentResolver().bulkInsert(SixpackContentProvider.CONTENT_URI_WORKOUT_SET_TABLE, finalValuesToInsert.toArray(new ContentValues[finalValuesToInsert.size()]));
            }
        }
    }

    /**
     * Updates sessions that already exist locally, keyed by local WORKOUT_SESSION_ID. The session
     * row is rewritten with the same values addSessions would insert. Each exercise then updates
     * the set row with the same session id and timestamp.
     */
    private void updateSessions(long userId, Map<Integer, RunSessionDetails> sessionsMap) {
        if (sessionsMap == null || sessionsMap.isEmpty()) {
            return;
        }
        for (Integer workoutSessionId : sessionsMap.keySet()) {
            RunSessionDetails runSessionDetails = sessionsMap.get(workoutSessionId);
            // Map entries with a null value, or with no ext data, leave the local rows unchanged.
            if (runSessionDetails != null && runSessionDetails.getExtData() != null) {
                WorkoutData workout = runSessionDetails.getExtData().getWorkout();
                TrainingPlanData trainingPlanData = workout.getTrainingPlan();
                List<ExerciseData> exercises = workout.getExercises();
                boolean withoutTp = trainingPlanData == null || trainingPlanData.getKey() == null;
                ContentValues workoutToInsert = ContentValuesAndCursorHelper.getValues(runSessionDetails, userId);
                int trainingDayId = -1;
                if (!withoutTp) {
                    trainingDayId = getTrainingDayId(trainingPlanData.getKey(), trainingPlanData.getLevel(), trainingPlanData.getLevelDay());
                }
                workoutToInsert.put("_trainingDayId", Integer.valueOf(trainingDayId));
                // The id is written straight into the clause, e.g. key 42 gives
                // "WORKOUT_SESSION_ID = 42".
                String valuesForWhereClause = "WORKOUT_SESSION_ID = " + workoutSessionId;
                context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, workoutToInsert, valuesForWhereClause, null);
                for (ExerciseData exercise : exercises) {
                    // This only updates, so an exercise whose timestamp matches no stored set row
                    // adds nothing, and stored rows without a matching exercise stay as they are.
                    context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SET_TABLE, ContentValuesAndCursorHelper.getValues(workoutSessionId.intValue(), exercise), "_workoutSessionTableId = " + workoutSessionId + " AND timestamp = " + exercise.getTimestamp(), null);
                }
            }
        }
    }

    /**
     * Deletes local sessions by server id, joined into an IN list: [5, 9, 12] becomes
     * "serverSessionId in (5, 9, 12)". It runs in its own begin/commit, and an exception is rolled
     * back here and not rethrown, so sync goes on to add and update.
     */
    private void deleteSessions(List<Long> serverSessionIdList) {
        if (serverSessionIdList == null || serverSessionIdList.isEmpty()) {
            return;
        }
        StringBuilder idsToDelete = new StringBuilder();
        // The flag puts the ", " separator only before the second and later ids.
        boolean first = true;
        for (long id : serverSessionIdList) {
            if (first) {
                idsToDelete.append(String.valueOf(id));
                first = false;
            } else {
                idsToDelete.append(", ").append(String.valueOf(id));
            }
        }
        String where = "serverSessionId in (" + idsToDelete + ")";
        begin();
        try {
            context.getContentResolver().delete(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, where, null);
            commit();
        } catch (Exception e) {
            rollback();
        }
    }

    /**
     * Updates a training set by SET_ID and inserts it when no row matched. An update count of 0
     * inserts the same values plus the day link, 1 means done, and more than one matched row
     * throws IllegalArgumentException.
     */
    final void insertOrUpdateTrainingSet(TrainingSet insertTrainingSet, int trainingDayID) throws Exception {
        ContentValues valuesForInsert = new ContentValues();
        valuesForInsert.put("exercise", Integer.valueOf(insertTrainingSet.getExercise().getId()));
        valuesForInsert.put("exerciseOrder", Integer.valueOf(insertTrainingSet.getExerciseOrder()));
        valuesForInsert.put("pauseMillis", Integer.valueOf(insertTrainingSet.getPause()));
        valuesForInsert.put("repetitions", Integer.valueOf(insertTrainingSet.getRepetitions()));
        valuesForInsert.put("sets", Integer.valueOf(insertTrainingSet.getSets()));
        String valuesForWhereClause = "SET_ID = " + insertTrainingSet.getSetId();
        switch (this.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_TRAINING_SET_TABLE, valuesForInsert, valuesForWhereClause, null)) {
            case 0:
                // The day link is added only on insert, so an update never moves an existing set
                // to another day.
                valuesForInsert.put("_trainingDayId", Integer.valueOf(trainingDayID));
                this.context.getContentResolver().insert(SixpackContentProvider.CONTENT_URI_TRAINING_SET_TABLE, valuesForInsert);
                return;
            case 1:
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Removes every set row linked to the day; a day with no sets deletes nothing.
     */
    final void deleteTrainingSet(int trainingDayId) throws Exception {
        this.context.getContentResolver().delete(SixpackContentProvider.CONTENT_URI_TRAINING_SET_TABLE, "_trainingDayId = " + String.valueOf(trainingDayId), null);
    }

    final void deleteTrainingDay(int dayID) throws Exception {
        this.context.getContentResolver().delete(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, "DAY_ID = " + String.valueOf(dayID), null);
    }

    /**
     * Saves a custom workout as a training day row flagged with isCustomWorkout 1, with -1 for
     * completion date, day, pause days and plan. It returns the new row id when no DAY_ID matched
     * and the existing id when exactly one did; more matches throw IllegalArgumentException.
     */
    final int insertOrUpdateCustomTrainingDay(TrainingDay trainingDay) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("customWorkoutTitle", trainingDay.getName());
        contentValues.put("isCustomWorkout", Integer.valueOf(1));
        contentValues.put("dateCompleted", Integer.valueOf(-1));
        contentValues.put("day", Integer.valueOf(-1));
        contentValues.put("daysPause", Integer.valueOf(-1));
        contentValues.put("_trainingPlanId", Integer.valueOf(-1));
        String valuesForWhereClause = "DAY_ID = " + trainingDay.getTrainingDayId();
        switch (this.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, contentValues, valuesForWhereClause, null)) {
            case 0:
                return Integer.parseInt(this.context.getContentResolver().insert(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, contentValues).toString());
            case 1:
                return trainingDay.getTrainingDayId();
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Writes one finished session from the after-training data and returns the new row id parsed
     * from the insert result's string form, which must be a bare integer. Exceptions reach the
     * caller.
     */
    final int insertWorkoutSession(AfterTrainingSession afterTrainingSession) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_trainingDayId", Integer.valueOf(afterTrainingSession.getTrainingDayId()));
        values.put("feeling", Integer.valueOf(afterTrainingSession.getFeeling()));
        values.put("note", afterTrainingSession.getNote());
        values.put("avgPulse", Integer.valueOf(afterTrainingSession.getAvgPulse()));
        values.put("calories", Integer.valueOf(afterTrainingSession.getCalories()));
        values.put("endTime", Long.valueOf(afterTrainingSession.getEndTime()));
        values.put("isCompleted", Boolean.valueOf(afterTrainingSession.isCompleted()));
        values.put("isExtramileComplete", Boolean.valueOf(afterTrainingSession.isExtramileComplete()));
        values.put("isHrAvailable", Boolean.valueOf(afterTrainingSession.isHrAvailable()));
        values.put("isOnline", Boolean.valueOf(afterTrainingSession.isOnline()));
        values.put("pauseInMillis", Long.valueOf(afterTrainingSession.getPauseIsMillis()));
        values.put("sessionDuration", Long.valueOf(afterTrainingSession.getDuration()));
        values.put("startDate", Long.valueOf(afterTrainingSession.getStartTime()));
        values.put("totalRepetitions", Integer.valueOf(afterTrainingSession.getTotalRepetitions()));
        values.put("userId", Long.valueOf(afterTrainingSession.getUserId()));
        values.put("uploadAt", Long.valueOf(afterTrainingSession.getUploadedAt()));
        return Integer.parseInt(this.context.getContentResolver().insert(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, values).toString());
    }

    /**
     * Follows the pattern most getters here use: run the operation through the inherited
     * execute(operation), then cast its result. The cast and intValue() need the operation to
     * leave an Integer.
     */
    public int getLastSavedWorkoutSessionIdFromDb(String userId) {
        ContentProviderManagerOperation operation = new LastSavedSessionIdOperation(this, userId);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    public int insertCustomWorkout(TrainingDay td) {
        ContentProviderManagerOperation operation = new InsertCustomWorkoutOperation(this, td);
        // Unlike most getters, this calls the operation's own execute() and does not pass it to
        // the inherited execute(operation), as several other methods below also do.
        operation.execute();
        return ((Integer) operation.getResult()).intValue();
    }

    private List<AfterTrainingSession> queryWorkoutSessions(Integer sessionId) {
        String[] valuesForSelectionArgs = new String[2];
        valuesForSelectionArgs[0] = "workoutSession";
        // A null session id puts null in the second argument, which is the form getWorkoutSessions
        // uses.
        valuesForSelectionArgs[1] = sessionId != null ? Integer.toString(sessionId.intValue()) : null;
        ContentProviderManagerOperation operation = new WorkoutSessionsOperation(this, valuesForSelectionArgs);
        execute(operation);
        return (List) operation.getResult();
    }

    public AfterTrainingSession getWorkoutSession(int workoutSessionId) {
        // Takes the first element of the returned list; a list with no rows makes get(0) throw
        // IndexOutOfBoundsException.
        return queryWorkoutSessions(Integer.valueOf(workoutSessionId)).get(0);
    }

    public List<AfterTrainingSession> getWorkoutSessions() {
        return queryWorkoutSessions(null);
    }

    public int getSessionCountNoUser() {
        ContentProviderManagerOperation operation = new CountSessionsWithoutUserOperation(this);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    public int getSessionCountByUser(long userId) {
        ContentProviderManagerOperation operation = new CountUserSessionsOperation(this, userId);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    public WorkoutSession getLastSession(String userId) {
        ContentProviderManagerOperation operation = new LastSessionOperation(this, userId);
        execute(operation);
        return (WorkoutSession) operation.getResult();
    }

    public WorkoutSession getRecordSession(String userId) {
        ContentProviderManagerOperation operation = new RecordSessionOperation(this, userId);
        execute(operation);
        return (WorkoutSession) operation.getResult();
    }

    public List<TrainingDay> getTrainingDays(int trainingPlanId, int level) {
        // The raw query name, then plan id and level as strings.
        String[] valuesForSelectionArgs = new String[]{"trainingPlanByLevelAndGroup", Integer.toString(trainingPlanId), Integer.toString(level)};
        ContentProviderManagerOperation operation = new PlanTrainingDaysOperation(this, valuesForSelectionArgs);
        execute(operation);
        return (List) operation.getResult();
    }

    public int getNextTrainingDayId(int dayInLevel, int trainingPlanId) {
        // Asks for the day after the current one: dayInLevel 3 queries day "4" of the plan.
        String[] valuesForSelectionArgs = new String[]{"nextTrainingDay", Integer.toString(trainingPlanId), Integer.toString(dayInLevel + 1)};
        ContentProviderManagerOperation operation = new NextTrainingDayIdOperation(this, valuesForSelectionArgs);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    // transactions are driven through special queries on the provider's transaction URI
    @Override
    public void begin() {
        // The returned cursor is not used; only the command string in the selection arguments
        // matters to the provider. sync and deleteSessions pair this with commit or rollback.
        this.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"beginTransaction"}, null);
    }

    @Override
    public void commit() {
        this.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"commit"}, null);
    }

    @Override
    public void rollback() {
        this.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"rollbackTransaction"}, null);
    }

    private int getCountOfTrainingDaysInLevel(int trainingPlanId) {
        ContentProviderManagerOperation operation = new CountTrainingDaysOperation(this, trainingPlanId);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    private int getLevel(int trainingPlanId) {
        ContentProviderManagerOperation operation = new TrainingPlanLevelOperation(this, trainingPlanId);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    private int getSumPauseDaysFromDay(int currentDay, int trainingPlanId) {
        ContentProviderManagerOperation operation = new SumPauseDaysFromDayOperation(this, currentDay, trainingPlanId);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    /**
     * Builds a progress snapshot for a training day, or returns null when the day cannot be read.
     * Remaining days come from the summed pause days from the day's position, total days from the
     * plan's day count, and the level from the plan.
     */
    public TrainingProgress getTrainingProgress(int trainingDayId) {
        TrainingDay trainingDay = getTrainingDay(trainingDayId);
        if (trainingDay == null) {
            return null;
        }
        TrainingProgress currentProgress = new TrainingProgress();
        // The sum is taken from the day's position within its level, in the day's own plan.
        int sumPauseDaysFromDay = getSumPauseDaysFromDay(trainingDay.getDayInLevel(), trainingDay.getTrainingPlanId());
        int countOfTrainingDaysInLevel = getCountOfTrainingDaysInLevel(trainingDay.getTrainingPlanId());
        int level = getLevel(trainingDay.getTrainingPlanId());
        currentProgress.setNextDayInLevel(trainingDay.getDayInLevel());
        currentProgress.setRemainingDays(sumPauseDaysFromDay);
        currentProgress.setTotalDaysInLevel(countOfTrainingDaysInLevel);
        currentProgress.setLevel(level);
        return currentProgress;
    }

    public void reOpenDb() {
        execute(new ReopenDatabaseOperation(this));
    }

    public void updateAdditionalInfo(int sessionId, int feeling, String note, String picturePath, long pictureTimestamp) {
        // The constructor takes sessionId last, after the picture timestamp, in a different order
        // from this method's parameters.
        new UpdateAdditionalInfoOperation(this, feeling, note, picturePath, pictureTimestamp, sessionId).execute();
    }

    public void setPictureOnline(int pictureId) {
        new SetPictureOnlineOperation(this, pictureId).execute();
    }

    public Map<Integer, GeotaggedPhotoBean> getOfflinePictures(long userId) {
        ContentProviderManagerOperation operation = new OfflinePicturesOperation(this, userId);
        operation.execute();
        // The map is returned as the operation built it, unchecked.
        return (Map) operation.getResult();
    }

    public int insertWorkoutStatus(AfterTrainingSession afterTrainingSession) {
        ContentProviderManagerOperation op = new InsertWorkoutSessionOperation(this, afterTrainingSession);
        op.execute();
        return ((Integer) op.getResult()).intValue();
    }

    public int getCountTotalExtraMiles() {
        ContentProviderManagerOperation operation = new CountExtraMilesOperation(this);
        execute(operation);
        return ((Integer) operation.getResult()).intValue();
    }

    public RunSessionUploadRequest getSessionUploadRequest(int id) {
        ContentProviderManagerOperation operation = new SessionUploadRequestOperation(this, new String[]{"sessionsById", String.valueOf(id)});
        execute(operation);
        return (RunSessionUploadRequest) operation.getResult();
    }

    public List<RunSessionUploadRequest> getOfflineSessions(long userId) {
        ContentProviderManagerOperation operation = new OfflineSessionsOperation(this, new String[]{"offlineSessions", String.valueOf(userId)});
        execute(operation);
        return (List) operation.getResult();
    }

    public void signSuccessfulSessionUpload(int sessionId, long serverId, long uploadedAt) {
        // The constructor takes uploadedAt, serverId, sessionId, the reverse of this method's
        // parameter order.
        new MarkSessionUploadedOperation(this, uploadedAt, serverId, sessionId).execute();
    }

    public boolean setDefaultUserSessionToCurrentUser(int sessionId) {
        ContentProviderManagerOperation operation = new AssignSessionToCurrentUserOperation(this, sessionId);
        operation.execute();
        // The result must be a Boolean, and it is unboxed here.
        return ((Boolean) operation.getResult()).booleanValue();
    }

    public int setDefaultUserSessionsToCurrentUser() {
        ContentProviderManagerOperation op = new AssignNoUserSessionsToCurrentUserOperation(this);
        op.execute();
        return ((Integer) op.getResult()).intValue();
    }

    public List<Exercise> getAllExercises() {
        ContentProviderManagerOperation op = new AllExercisesOperation(this);
        execute(op);
        return (List) op.getResult();
    }

    public List<Exercise> getFavoriteExercises() {
        ContentProviderManagerOperation op = new ListFavoriteExercisesOperation(this);
        execute(op);
        return (List) op.getResult();
    }

    public Exercise getExerciseByNumber(int exerciseNumber) {
        ContentProviderManagerOperation op = new ExerciseByNumberOperation(this, exerciseNumber);
        execute(op);
        return (Exercise) op.getResult();
    }

    public List<Exercise> getExercisesByCategory(int category) {
        ContentProviderManagerOperation op = new ExercisesByCategoryOperation(this, category);
        execute(op);
        return (List) op.getResult();
    }

    public void updateFavoriteExercise(int exerciseNumber, boolean isFavorite) {
        // The constructor takes isFavorite before exerciseNumber, swapped relative to this method.
        new UpdateFavoriteExerciseOperation(this, isFavorite, exerciseNumber).execute();
    }

    public void deleteCustomWorkout(int id) {
        new DeleteCustomWorkoutOperation(this, id).execute();
    }

    /**
     * Maps each local session's start timestamp to its local id; sync matches server sessions
     * against it by start time.
     */
    private Map<Long, Integer> getWorkoutStartTimestampsAndId(long userId) {
        ContentProviderManagerOperation op = new WorkoutStartTimestampsOperation(this, userId);
        execute(op);
        return (Map) op.getResult();
    }

    public Map<Integer, Long> getDoneTrainingDays(Long currentUserId) {
        ContentProviderManagerOperation op = new DoneTrainingDaysOperation(this, currentUserId);
        execute(op);
        return (Map) op.getResult();
    }

    public void updateTrainingDay(int dayId, long date) {
        // The constructor takes the date before the day id, swapped relative to this method.
        new UpdateTrainingDayDateCompletedOperation(this, date, dayId).execute();
    }

    public long getDateCompleted(int trainingDayId) {
        ContentProviderManagerOperation op = new TrainingDayDateCompletedOperation(this, trainingDayId);
        execute(op);
        return ((Long) op.getResult()).longValue();
    }

    public TrainingDay getCustomWorkout(int customWorkoutDayId) {
        // Custom workouts are training day rows and are read like plan days, including the level
        // lookup on their plan id.
        return getTrainingDay(customWorkoutDayId);
    }

    public List<TrainingDay> getCustomWorkouts() {
        ContentProviderManagerOperation op = new CustomTrainingDaysOperation(this, new String[]{"customTrainingDays"});
        execute(op);
        return (List) op.getResult();
    }

    public int getLevelsInPlanGroup(int trainingPlanId) {
        ContentProviderManagerOperation op = new CountLevelsInPlanGroupOperation(this, trainingPlanId);
        execute(op);
        return ((Integer) op.getResult()).intValue();
    }

    public Long getLastExtraMileDate(String userId) {
        ContentProviderManagerOperation op = new LastExtraMileDateOperation(this, userId);
        execute(op);
        return (Long) op.getResult();
    }

    public Long getLastHrAvailableDate(String userId) {
        ContentProviderManagerOperation op = new LastHrAvailableDateOperation(this, userId);
        execute(op);
        return (Long) op.getResult();
    }

    public String getTrainingPlanName(int trainingPlanId) {
        ContentProviderManagerOperation op = new TrainingPlanNameOperation(this, trainingPlanId);
        execute(op);
        return (String) op.getResult();
    }

    public Integer getLastTrainingDayId(Long currentUserId) {
        ContentProviderManagerOperation op = new LastTrainingDayIdOperation(this, currentUserId);
        execute(op);
        return (Integer) op.getResult();
    }

    /**
     * Merges the server's session list into local data for one user. A non-null session is queued
     * for deletion when deletedAt is positive; otherwise it is kept only if its sport type equals
     * the configured default. A kept session is then updated when a local session has the same
     * start time and added when none does. All three steps run inside one begin/commit, and any
     * exception is logged, rolled back and returns false.
     */
    public boolean sync(List<RunSessionDetails> runSessionDetailsList, long userId) {
        Map<Long, Integer> localStartTimestamps = getWorkoutStartTimestampsAndId(userId);
        List<RunSessionDetails> sessionsToAdd = new LinkedList();
        Map<Integer, RunSessionDetails> sessionsToUpdate = new HashMap();
        List<Long> sessionsToDelete = new LinkedList();
        for (RunSessionDetails runSessionDetails : runSessionDetailsList) {
            if (runSessionDetails != null) {
                // A null or non-positive deletedAt means the session is live; e.g. 0 keeps it,
                // while 5 sends it to deletion.
                if (runSessionDetails.getDeletedAt() == null || runSessionDetails.getDeletedAt().longValue() <= 0) {
                    // Sessions of another sport type, or with none, are dropped without touching
                    // local data; deleted sessions skip this sport check.
                    if (runSessionDetails.getSportTypeId() != null && runSessionDetails.getSportTypeId().intValue() == ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getDefaultSportType()) {
                        // Matching is by exact start time; two server sessions with the same start
                        // map to the same local id, and the later one replaces the earlier in the
                        // HashMap.
                        Integer dbId = localStartTimestamps.get(runSessionDetails.getStartTime());
                        if (dbId != null) {
                            sessionsToUpdate.put(dbId, runSessionDetails);
                        } else {
                            sessionsToAdd.add(runSessionDetails);
                        }
                    }
                } else {
                    // Deletion uses the server id, which deleteSessions matches against the
                    // serverSessionId column.
                    sessionsToDelete.add(runSessionDetails.getId());
                }
            }
        }
        begin();
        try {
            Log.i(TAG, "delete: " + sessionsToDelete.size());
            Log.i(TAG, "add: " + sessionsToAdd.size());
            Log.i(TAG, "update: " + sessionsToUpdate.size());
            // Runs delete, then add, then update; the update keys are local ids gathered before
            // any of these changes.
            deleteSessions(sessionsToDelete);
            addSessions(userId, sessionsToAdd);
            updateSessions(userId, sessionsToUpdate);
            commit();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "exception while sync", e);
            rollback();
            return false;
        }
    }

    /**
     * The first caller's context decides the stored application context; later arguments are
     * ignored once the instance exists.
     */
    public static ContentProviderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContentProviderManager(context.getApplicationContext());
        }
        return instance;
    }
}
