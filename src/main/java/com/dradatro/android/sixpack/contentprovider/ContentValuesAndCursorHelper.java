/*
 * Converts between SQLite cursor rows of the training database and the app's domain and server
 * upload objects, and builds ContentValues for writing rows back. Private builders each read one
 * table's columns from the cursor's current row without moving it. Public readers either take the
 * first row as a single value, with -1 for an empty cursor, or walk every row and group joined
 * rows by a row id in a TreeMap, so sessions or days come out in ascending id order with their
 * child entries attached. Several readers share the static AppPreferences.trainingPrefs and create
 * it when null, because the chosen training avatar decides each exercise's video variant and the
 * upload's avatar key. Every column is found with getColumnIndexOrThrow, so a cursor whose
 * projection lacks a needed column makes the call throw IllegalArgumentException instead of
 * returning defaults.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import at.dradatro.server.comm.resources.data.sportsession.AdditionalInfoRequest;
import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;
import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;
import at.dradatro.server.comm.resources.data.sportsession.TrainingPlanData;
import at.dradatro.server.comm.resources.data.sportsession.WorkoutData;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.ExerciseDataTable;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.ExerciseTable;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.TrainingDayTable;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.TrainingPlanTable;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.TrainingSetTable;
import com.dradatro.android.sixpack.contentprovider.SQLiteTables.WorkoutSessionTable;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.net.AfterTrainingSession;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.s3.download.VideoFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.ui.AppPreferences;
import commonFiles.ExerciseNameProvider;
import app.ui.TrainingPrefs;
import app.ui.VideoHelper;

/**
 * All members are static; the class keeps no state of its own beyond the shared preferences holder
 * it may create.
 */
public class ContentValuesAndCursorHelper {

	/**
	 * Reads the exercise columns of the current row. The display name comes from
	 * ExerciseNameProvider, keyed by the exercise number, not from a column. The same number and
	 * the avatar flag build the VideoFile, whose muscle and skin URIs are resolved first and then
	 * stored on it.
	 */
	private static Exercise buildExercise(Cursor c, boolean trainingWithDaniel) {
		Exercise exercise = new Exercise();
		exercise.setCategory(c.getInt(c.getColumnIndexOrThrow(ExerciseTable.CATEGORY)));
		exercise.setDifficulty(c.getInt(c.getColumnIndexOrThrow(ExerciseTable.DIFFICULTY)));
		exercise.setDuration(c.getInt(c.getColumnIndexOrThrow(ExerciseTable.DURATION_MILLIS)));
		exercise.setFavorite(c.getInt(c.getColumnIndexOrThrow(ExerciseTable.FAVORITE)));
		exercise.setFeature(c.getInt(c.getColumnIndexOrThrow(ExerciseTable.FEATURE)));
		int exerciseNumber = c.getInt(c.getColumnIndexOrThrow(ExerciseTable.EXERCISE_NUMBER));
		exercise.setId(exerciseNumber);
		exercise.setName(ExerciseNameProvider.getExerciseName(exerciseNumber));

		VideoFile video = new VideoFile(exerciseNumber, trainingWithDaniel);
		Uri muscleUri = VideoHelper.getMuscleVideoUri(video);
		Uri skinUri = VideoHelper.getSkinVideoUri(video);
		video.muscleUri = muscleUri;
		video.skinUri = skinUri;
		exercise.setVideoFile(video);

		return exercise;
	}

	/**
	 * Maps the day columns of the current row. A nonzero IS_CUSTOM_WORKOUT becomes true, and the
	 * custom title becomes the day's name; it is null when that column holds NULL.
	 */
	private static TrainingDay buildTrainingDay(Cursor cursor) {
		TrainingDay trainingDay = new TrainingDay();
		trainingDay.setTrainingDayId(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.ROW_ID)));
		trainingDay.setTrainingPlanId(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.TRAINING_PLAN_ID)));
		trainingDay.setDayInLevel(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.DAY)));
		trainingDay.setPause(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.DAYS_PAUSE)));
		trainingDay.setDateCompleted(cursor.getLong(cursor.getColumnIndexOrThrow(TrainingDayTable.DATE_COMPLETED)));
		
		trainingDay.setTrainingDayId(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.ROW_ID)));
		trainingDay.setName(cursor.getString(cursor.getColumnIndexOrThrow(TrainingDayTable.CUSTOM_WORKOUT_TITLE)));
		trainingDay.setCustomWorkout(cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.IS_CUSTOM_WORKOUT)) > 0);
		return trainingDay;
	}

	/**
	 * Reads one planned set from the current row. In the joined day queries it runs on the same
	 * row as buildExercise, which supplies the exercise attached to the set.
	 */
	private static TrainingSet buildTrainingSet(Cursor c) {
		TrainingSet trainingSet = new TrainingSet();
		trainingSet.setSetId(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.ROW_ID)));
		trainingSet.setExerciseNumber(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.EXERCISE)));
		trainingSet.setPause(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.PAUSE_MILLIS)));
		trainingSet.setExerciseOrder(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.EXERCISE_ORDER)));
		trainingSet.setRepetitions(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.REPETITIONS)));
		trainingSet.setSets(c.getInt(c.getColumnIndexOrThrow(TrainingSetTable.SETS)));
		return trainingSet;
	}

	/**
	 * Rebuilds a stored session from the workout columns of the current row, turning integer flags
	 * into booleans with a > 0 test. Exercise data is not read here; getWorkoutSessions adds it
	 * one row at a time.
	 */
	private static AfterTrainingSession buildWorkoutSession(Cursor c) {
		AfterTrainingSession workout = new AfterTrainingSession();

        workout.setAvgPulse(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.AVG_PULSE)));
        workout.setCalories(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.CALORIES)));
        workout.setCompleted(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.IS_COMPLETED)) > 0);
        workout.setEndTime(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.ENDTIME)));
        workout.setFeeling(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.ADDITIONAL_INFO_FEELING)));
        workout.setHrAvailable(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.IS_HR_AVAILABLE)) > 0);
        workout.setExtramileComplete(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.IS_EXTRAMILE_COMPLETE)) > 0);
        workout.setNote(c.getString(c.getColumnIndexOrThrow(WorkoutSessionTable.ADDITIONAL_INFO_NOTE)));
        // The online flag is read from the IS_ONLINE column.
        workout.setOnline(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.IS_ONLINE)) > 0);
        workout.setPauseIsMillis(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.PAUSE_IN_MILLIS)));
        workout.setDuration(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.DURATION)));
        workout.setStartTime(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.START_DATE)));
        workout.setSeverSessionId(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.SERVER_SESSION_ID)));
        workout.setTrainingDayId(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.TRAINING_DAY_ID)));
        workout.setUploadedAt(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.UPDATED_AT)));

		return workout;
	}

	/**
	 * Reads every field of one recorded exerciseData row, whatever its type. createSet differs: it
	 * fills the repetition fields only for exercise rows. A nonzero extramile becomes true.
	 */
	private static ExerciseData buildWorkoutSet(Cursor c) {
		ExerciseData workoutSet = new ExerciseData();
		workoutSet.setType(c.getString(c.getColumnIndexOrThrow(ExerciseDataTable.TYPE)));
		workoutSet.setTimestamp(c.getLong(c.getColumnIndexOrThrow(ExerciseDataTable.TIMESTAMP)));
		workoutSet.setKey(c.getString(c.getColumnIndexOrThrow(ExerciseDataTable.KEY)));
		workoutSet.setName(c.getString(c.getColumnIndexOrThrow(ExerciseDataTable.NAME)));
		workoutSet.setRepetitions(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.REPETITIONS)));
		workoutSet.setRepetitionsGoal(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.REPETITIONS_GOAL)));
		workoutSet.setCurrentSet(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.CURRENT_SET)));
		workoutSet.setSetsGoal(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.SETS_GOAL)));
		workoutSet.setDuration(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.DURATION)));
		workoutSet.setExtraMile(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.EXTRAMILE)) != 0);

		return workoutSet;
	}

	/**
	 * Builds the nested upload skeleton with an empty exercise list and an empty training plan.
	 * Callers can then chain getExtendedData().getWorkout().getTrainingPlan() or
	 * getExercises().add(...) without null checks.
	 */
	private static RunSessionUploadRequest createEmptyRequestObject() {
		RunSessionUploadRequest runSessionUploadRequest = new RunSessionUploadRequest();
		ExtendedSportSessionData sportSessionData = new ExtendedSportSessionData();

		WorkoutData workoutData = new WorkoutData();
		workoutData.setExercises(new LinkedList<ExerciseData>());
		workoutData.setTrainingPlan(new TrainingPlanData());
		sportSessionData.setWorkout(workoutData);

		runSessionUploadRequest.setExtendedData(sportSessionData);

		runSessionUploadRequest.setAdditionalInfoData(new AdditionalInfoRequest());

		return runSessionUploadRequest;
	}

	/**
	 * Fills the session-level upload fields from the first cursor row seen for a session. The
	 * cursor must join workoutSession with the trainingDay and trainingPlan columns. A custom
	 * workout sends only its title as the plan name. Otherwise the plan key comes from the plan's
	 * name column, and the level data comes from a separate ContentProviderManager lookup for each
	 * session.
	 */
	private static RunSessionUploadRequest createRequest(Context context, Cursor c) {
		RunSessionUploadRequest request = createEmptyRequestObject();
		request.setCalories(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.CALORIES)));
		request.setStartTime(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.START_DATE)));
		request.setDuration(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.DURATION)));
		request.setEndTime(c.getLong(c.getColumnIndexOrThrow(WorkoutSessionTable.ENDTIME)));
		request.setPause(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.PAUSE_IN_MILLIS)));

		// The sport type comes from the app configuration, not from the cursor.
		request.setSportTypeId(((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getDefaultSportType());

		AdditionalInfoRequest additionalInfo = request.getAdditionalInfoData();
		additionalInfo.setFeelingId(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.ADDITIONAL_INFO_FEELING)));
		additionalInfo.setNotes(c.getString(c.getColumnIndexOrThrow(WorkoutSessionTable.ADDITIONAL_INFO_NOTE)));
		additionalInfo.setPulseAvg(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.AVG_PULSE)));

		TrainingPlanData plan = request.getExtendedData().getWorkout().getTrainingPlan();
		boolean isCustomWorkout = c.getInt(c.getColumnIndexOrThrow(TrainingDayTable.IS_CUSTOM_WORKOUT)) != 0;
		if (isCustomWorkout) {
			plan.setName(c.getString(c.getColumnIndexOrThrow(TrainingDayTable.CUSTOM_WORKOUT_TITLE)));
		} else {
			plan.setKey(c.getString(c.getColumnIndexOrThrow(TrainingPlanTable.NAME)));
			int trainingDayId = c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.TRAINING_DAY_ID));
			TrainingProgress dayProgress = ContentProviderManager.getInstance(context).getTrainingProgress(trainingDayId);
			// Without a progress record, the level fields stay unset and the platform's generic
			// unknown-name string is sent as the plan name.
			if (dayProgress == null) {
				plan.setName(context.getString(android.R.string.unknownName));
			} else {
				plan.setLevel(dayProgress.getLevel());
				// Progress counts days in the level from zero, but the request counts from one. A
				// current day of 0 with 10 total days is sent as level day 1 of 10.
				plan.setLevelDay(dayProgress.getCurrentDayInLevel() + 1);
				plan.setLevelOverallDays(dayProgress.getTotalDaysInLevel());
			}
		}

		// Only a stored value of exactly 1 marks the uploaded workout as extra mile.
		request.getExtendedData().getWorkout().setExtraMile(c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.IS_EXTRAMILE_COMPLETE)) == 1);

		return request;
	}

	/**
	 * Converts one exerciseData row into an upload entry. Rows of type "exercise" carry key,
	 * repetitions, goals and current set, plus extra mile TRUE only when the flag is nonzero. Any
	 * other type, including a null one, sends just duration, timestamp and type and leaves the
	 * rest unset.
	 */
	private static ExerciseData createSet(Cursor c) {
		ExerciseData set = new ExerciseData();

		String type = c.getString(c.getColumnIndexOrThrow(ExerciseDataTable.TYPE));
		// The constant-first equals keeps a NULL type column from throwing.
		if ("exercise".equals(type)) {
			set.setKey(c.getString(c.getColumnIndexOrThrow(ExerciseDataTable.KEY)));
			set.setRepetitions(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.REPETITIONS)));
			set.setRepetitionsGoal(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.REPETITIONS_GOAL)));
			set.setCurrentSet(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.CURRENT_SET)));
			set.setSetsGoal(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.SETS_GOAL)));

			boolean extramile = c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.EXTRAMILE)) != 0;
			if (extramile) {
				set.setExtraMile(Boolean.TRUE);
			}
		}

		set.setDuration(c.getInt(c.getColumnIndexOrThrow(ExerciseDataTable.DURATION)));
		set.setTimestamp(c.getLong(c.getColumnIndexOrThrow(ExerciseDataTable.TIMESTAMP)));
		set.setType(type);

		return set;
	}

	/**
	 * Returns dateCompleted of the first row, or -1 for an empty cursor. Like the other
	 * single-value readers, it moves the cursor to its first row and ignores any later rows.
	 */
	public static long getDateCompleted(Cursor c) {
		long dateCompleted = -1;
		if (c.moveToFirst()){
			dateCompleted = c.getLong(c.getColumnIndexOrThrow(TrainingDayTable.DATE_COMPLETED));
		}
		return dateCompleted;
	}

	/**
	 * Maps each training day id to the end time of the first row seen for it and ignores later
	 * rows for that day, so the query's sort order decides the result. Rows (5, 100) then (5, 200)
	 * give 5 → 100. A null cursor yields an empty map. Because of moveToNext, the cursor must
	 * start before its first row or rows are skipped.
	 */
	public static Map<Integer, Long> getDoneTrainingDays(Cursor trainingDaysCursor){
		Map<Integer, Long> result = new HashMap<Integer,Long>();
		if (trainingDaysCursor != null){
			while(trainingDaysCursor.moveToNext()){
				int dayId = trainingDaysCursor.getInt(trainingDaysCursor.getColumnIndexOrThrow(WorkoutSessionTable.TRAINING_DAY_ID));
				long endTime = trainingDaysCursor.getLong(trainingDaysCursor.getColumnIndexOrThrow(WorkoutSessionTable.ENDTIME));
				if (!result.containsKey(dayId)){
					result.put(dayId, endTime);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the exercise of the first row, or null for an empty cursor; the avatar preference is
	 * read only when a row exists.
	 */
	public static Exercise getExercise(Cursor c) {
		Exercise exercise = null;
		if (c.moveToFirst()) {
			// Creates the shared preferences holder on first use so trainingAvatar can be read.
			// Each reader that builds exercises or avatar keys repeats this lazy setup.
			if (AppPreferences.trainingPrefs == null) {
				AppPreferences.trainingPrefs = new TrainingPrefs();
			}
			boolean trainingWithDaniel = AppPreferences.trainingPrefs.trainingAvatar.get();
			exercise = buildExercise(c, trainingWithDaniel);
		}
		return exercise;
	}

	/**
	 * Builds one exercise per row, in cursor order; a null or empty cursor gives an empty list.
	 * The avatar flag is read once before the loop, so every exercise in the list uses the same
	 * video variant.
	 */
	public static List<Exercise> getExercises(Cursor cursor) {

		List<Exercise> exercises = new ArrayList<Exercise>();

		if (cursor != null) {
			if (AppPreferences.trainingPrefs == null) {
				AppPreferences.trainingPrefs = new TrainingPrefs();
			}
			boolean trainingWithDaniel = AppPreferences.trainingPrefs.trainingAvatar.get();

			while (cursor.moveToNext()) {
				Exercise exercise = buildExercise(cursor, trainingWithDaniel);
				exercises.add(exercise);
			}
		}
		return exercises;
	}

	/**
	 * Returns the raw IS_EXTRAMILE_COMPLETE integer of the first row, not a boolean, or -1 when
	 * there is no row.
	 */
	public static int getExraMiles(Cursor cursor){
		int exraMile = -1;
		if (cursor.moveToFirst()) {
			exraMile = cursor.getInt(cursor.getColumnIndexOrThrow(WorkoutSessionTable.IS_EXTRAMILE_COMPLETE));
		}
		return exraMile;
	}

	/**
	 * Returns the training day id of the first row, or -1 for an empty cursor, the same value as
	 * TrainingDayTable.INVALID_TRAINING_DAY_ID. The caller's query order decides which session
	 * counts as last.
	 */
	public static int getLastSavedDayId(Cursor c) {
		int lastDayId = -1;
		if (c.moveToFirst()) {
			lastDayId = c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.TRAINING_DAY_ID));
		}

		return lastDayId;
	}

	/**
	 * Returns the session row id of the first row, or -1 for an empty cursor.
	 */
	public static int getLastSavedSessionId(Cursor c) {
		int lastSessionId = -1;
		if (c.moveToFirst()) {
			lastSessionId = c.getInt(c.getColumnIndexOrThrow(WorkoutSessionTable.ROW_ID));
		}

		return lastSessionId;
	}

	/**
	 * Returns the plan level of the first row, or -1 for an empty cursor.
	 */
	public static int getLevel(Cursor c) {
		int level = -1;
		if (c.moveToFirst()) {
			level = c.getInt(c.getColumnIndexOrThrow(TrainingPlanTable.LEVEL));
		}

		return level;
	}

	/**
	 * Returns the day row id of the first row, or -1, equal to INVALID_TRAINING_DAY_ID, when the
	 * cursor has no rows.
	 */
	public static int getNextTrainingDay(Cursor trainingDayCursor) {
		int nextTrainingDay = -1;

		if (trainingDayCursor.moveToFirst()) {
			nextTrainingDay = trainingDayCursor.getInt(trainingDayCursor.getColumnIndexOrThrow(TrainingDayTable.ROW_ID));
		}

		return nextTrainingDay;
	}

	/**
	 * Turns a joined cursor of sessions and their exerciseData rows into one upload request per
	 * session, grouped by session row id. A session's first row builds the request through
	 * createRequest and sets the avatar key. Every row, that first one included, adds one exercise
	 * entry, so a session with 3 data rows yields one request with 3 entries. Requests come back
	 * in ascending row id order whatever the cursor order; a null cursor gives an empty list.
	 */
	public static final List<RunSessionUploadRequest> getRunSessionUploadRequests(Context context, Cursor cursor) {
		TreeMap<Integer, RunSessionUploadRequest> workoutSessionsMap = new TreeMap<Integer, RunSessionUploadRequest>();

		if (cursor == null) {
			return new LinkedList<RunSessionUploadRequest>(workoutSessionsMap.values());
		}

		if (AppPreferences.trainingPrefs == null) {
			AppPreferences.trainingPrefs = new TrainingPrefs();
		}
		boolean trainingWithDaniel = AppPreferences.trainingPrefs.trainingAvatar.get();
		// The avatar key sent to the server follows the same preference that picks the exercise
		// videos.
		String avatarKey = trainingWithDaniel ? "daniel" : "angie";

		// This loop rewinds to the first row, unlike the moveToNext readers, so it reads every row
		// wherever the cursor was left.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			int rowId = cursor.getInt(cursor.getColumnIndexOrThrow(WorkoutSessionTable.ROW_ID));

			RunSessionUploadRequest request;
			if (workoutSessionsMap.containsKey(rowId)) {
				request = workoutSessionsMap.get(rowId);
			} else {
				request = createRequest(context, cursor);
				request.getExtendedData().getWorkout().setAvatarKey(avatarKey);
				workoutSessionsMap.put(rowId, request);
			}

			ExerciseData set = createSet(cursor);
			request.getExtendedData().getWorkout().getExercises().add(set);
		}

		return new LinkedList<RunSessionUploadRequest>(workoutSessionsMap.values());
	}

	/**
	 * Returns the DAYS_PAUSE value of the first row as is, or -1 for an empty cursor.
	 */
	public static int getSumDaysPause(Cursor c) {
		int sumDaysPause = -1;
		if (c.moveToFirst()) {
			sumDaysPause = c.getInt(c.getColumnIndexOrThrow(TrainingDayTable.DAYS_PAUSE));
		}
		return sumDaysPause;
	}

	/**
	 * Builds a single day from a joined cursor in which each row pairs the day columns with one
	 * set and its exercise. The day fields come from the first row. Every row, the first included,
	 * adds its set and exercise in cursor order. For an empty cursor the loop never runs and null
	 * is returned.
	 */
	public static TrainingDay getTrainingDay(Cursor cursor) {

		TrainingDay trainingDay = null;
		boolean next = cursor.moveToFirst();
		if (next) {
			trainingDay = buildTrainingDay(cursor);
		}

		if (AppPreferences.trainingPrefs == null) {
			AppPreferences.trainingPrefs = new TrainingPrefs();
		}
		boolean trainingWithDaniel = AppPreferences.trainingPrefs.trainingAvatar.get();



		while (next) { // each row holds one training set of the day and its exercise
			TrainingSet trainingSet = buildTrainingSet(cursor);

			Exercise exercise = buildExercise(cursor, trainingWithDaniel);

			trainingSet.setExercise(exercise);
			trainingDay.addTrainingSet(trainingSet);

			next = cursor.moveToNext();
		}

		return trainingDay;
	}

	/**
	 * Does for many days what getTrainingDay does for one. Rows are grouped by day row id: the
	 * first row of each day builds it, and every row adds one set with its exercise. Days come
	 * back in ascending id order, with sets in cursor order within each day. A null cursor gives
	 * an empty list, and the cursor must start before its first row.
	 */
	public static List<TrainingDay> getTrainingDays(Cursor cursor) {

		TreeMap<Integer, TrainingDay> trainingDays = new TreeMap<Integer, TrainingDay>();

		if (AppPreferences.trainingPrefs == null) {
			AppPreferences.trainingPrefs = new TrainingPrefs();
		}
		boolean trainingWithDaniel = AppPreferences.trainingPrefs.trainingAvatar.get();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndexOrThrow(TrainingDayTable.ROW_ID));
				TrainingDay trainingDay;
				if (trainingDays.containsKey(id)) {
					trainingDay = trainingDays.get(id);
				} else {
					trainingDay = buildTrainingDay(cursor);
				}

				TrainingSet trainingSet = buildTrainingSet(cursor);

				Exercise exercise = buildExercise(cursor, trainingWithDaniel);

				trainingSet.setExercise(exercise);
				trainingDay.addTrainingSet(trainingSet);

				// Putting an existing day again stores the same object, so the map changes only
				// when a day is new.
				trainingDays.put(id, trainingDay);
			}
		}

		List<TrainingDay> arrayListResult = new ArrayList<TrainingDay>();
		arrayListResult.addAll(trainingDays.values());
		return arrayListResult;
	}

	/**
	 * Maps one recorded exercise entry onto an exerciseData row tied to the given session row id
	 * through WORKOUT_ID. Values are put as the getters return them, so a null result is stored as
	 * NULL.
	 */
	public static ContentValues getValues(int workoutTableId, ExerciseData workoutSet) {
		ContentValues values = new ContentValues();

		values.put(ExerciseDataTable.WORKOUT_ID, workoutTableId);
		values.put(ExerciseDataTable.TYPE, workoutSet.getType());
		values.put(ExerciseDataTable.TIMESTAMP, workoutSet.getTimestamp());
		values.put(ExerciseDataTable.KEY, workoutSet.getKey());
		values.put(ExerciseDataTable.NAME, workoutSet.getName());
		values.put(ExerciseDataTable.REPETITIONS, workoutSet.getRepetitions());
		values.put(ExerciseDataTable.REPETITIONS_GOAL, workoutSet.getRepetitionsGoal());
		values.put(ExerciseDataTable.CURRENT_SET, workoutSet.getCurrentSet());
		values.put(ExerciseDataTable.SETS_GOAL, workoutSet.getSetsGoal());
		values.put(ExerciseDataTable.DURATION, workoutSet.getDuration());
		values.put(ExerciseDataTable.EXTRAMILE, workoutSet.getExtraMile());

		return values;
	}

	/**
	 * Builds a workoutSession row for the given user from a session received from the server,
	 * always marked completed and online. TOTAL_REPETITIONS sums the repetitions of every exercise
	 * and counts null as 0, so 10, null and 15 give 25. The extra-mile column is 1 only for a
	 * non-null TRUE.
	 */
	public static ContentValues getValues(RunSessionDetails session, long userId) {
		ContentValues values = new ContentValues();

		WorkoutData workout = session.getExtData().getWorkout();

		List<ExerciseData> exerciseDataList = workout.getExercises();
		int totalReps = 0;
		for (ExerciseData exerciseData : exerciseDataList) {
			totalReps += exerciseData.getRepetitions() == null ? 0 : exerciseData.getRepetitions();
		}

		// Feeling and note are written only when additional info exists; otherwise those columns
		// are left out of the values.
		if (session.getAdditionalInfoData() != null) {
			values.put(WorkoutSessionTable.ADDITIONAL_INFO_FEELING, session.getAdditionalInfoData().getFeelingId());
			values.put(WorkoutSessionTable.ADDITIONAL_INFO_NOTE, session.getAdditionalInfoData().getNotes());
		}
		values.put(WorkoutSessionTable.CALORIES, session.getCalories());
		values.put(WorkoutSessionTable.DURATION, session.getDuration());
		values.put(WorkoutSessionTable.ENDTIME, session.getEndTime());
		values.put(WorkoutSessionTable.IS_COMPLETED, 1);
		values.put(WorkoutSessionTable.IS_ONLINE, 1);
		values.put(WorkoutSessionTable.PAUSE_IN_MILLIS, session.getPause());
		values.put(WorkoutSessionTable.SERVER_SESSION_ID, session.getId());
		values.put(WorkoutSessionTable.START_DATE, session.getStartTime());
		values.put(WorkoutSessionTable.TOTAL_REPETITIONS, totalReps);
		values.put(WorkoutSessionTable.UPDATED_AT, session.getUpdatedAt());
		values.put(WorkoutSessionTable.USER_ID, userId);
		values.put(WorkoutSessionTable.IS_EXTRAMILE_COMPLETE, workout != null && workout.getExtraMile() != null && workout.getExtraMile() ? 1 : 0);

		int avgPulse = 0;
		// Heart rate data is read only when availability is TRUE. Then AVG_PULSE gets its average
		// and IS_HR_AVAILABLE gets 1; otherwise AVG_PULSE is left out and the flag is 0.
		if (session.getHeartRateAvailable() != null && session.getHeartRateAvailable() == true) {
			avgPulse = 1;
			values.put(WorkoutSessionTable.AVG_PULSE, session.getHeartRateData().getAvg());
		}

		values.put(WorkoutSessionTable.IS_HR_AVAILABLE, avgPulse);

		return values;
	}

	/**
	 * Groups a joined cursor of sessions and exerciseData rows by session row id. Each session is
	 * built from its first row, and every row adds one exercise entry. Sessions come back in
	 * ascending id order, and a null cursor gives an empty list. Because of moveToNext, the cursor
	 * must start before its first row.
	 */
	public static List<AfterTrainingSession> getWorkoutSessions(Cursor cursor) {

		TreeMap<Integer, AfterTrainingSession> workoutSessions = new TreeMap<Integer, AfterTrainingSession>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndexOrThrow(WorkoutSessionTable.ROW_ID));
				AfterTrainingSession workoutSession;
				if (workoutSessions.containsKey(id)) {
					workoutSession = workoutSessions.get(id);
				} else {
					workoutSession = buildWorkoutSession(cursor);
				}

				ExerciseData workoutSet = buildWorkoutSet(cursor);

				workoutSession.addExerciseData(workoutSet);

				workoutSessions.put(id, workoutSession);
			}
		}

		List<AfterTrainingSession> arrayListResult = new ArrayList<AfterTrainingSession>();
		arrayListResult.addAll(workoutSessions.values());
		return arrayListResult;
	}

	/**
	 * Returns the DAY column of the first row as is, or -1 for an empty cursor.
	 */
	public static int getcountDays(Cursor c) {
		int countDays = -1;
		if (c.moveToFirst()) {
			countDays = c.getInt(c.getColumnIndexOrThrow(TrainingDayTable.DAY));
		}
		return countDays;
	}

	
}
