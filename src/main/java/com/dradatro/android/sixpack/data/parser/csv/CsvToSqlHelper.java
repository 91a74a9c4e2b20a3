/*
 * Builds SQL INSERT statements from bundled CSV assets and writes them, one per line, to a text
 * file. A generate method resets the two static id counters and parses the exercise CSV into beans
 * and each plan CSV into levels that hold days, which hold sets. It then turns these into inserts.
 * Plan, day and set inserts are emitted nested, with each plan followed by its days and each day
 * by its sets, and the counters advance in that order to fill the foreign keys. Parse and write
 * errors are logged rather than thrown, so the output can be partial; only opening an asset throws
 * IOException to the caller.
 */
package com.dradatro.android.sixpack.data.parser.csv;

import android.content.Context;
import android.content.res.AssetManager;

import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingPlanLevel;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.CellProcessor;
import lib.CellProcessorImpl;
import lib.CsvPreferences;
import lib.CsvReader;
import lib.CsvReaderImpl;
import app.ui.Logger;

public class CsvToSqlHelper {

	private static final String TAG = "CsvToSqlHelper";

	/**
	 * Fixed absolute output path; every generate call overwrites this file.
	 */
	private static final String OUT_FILE = "/sdcard/sql_inserts.txt";
	/**
	 * These counters start at 1 and are reset at the start of each generate call. They are assumed
	 * to match the auto-assigned row ids of the inserted plans and days.
	 */
	private static int secKeyTrainingPlanId = 1;
	/**
	 * The day counter is not reset between levels or plans, so day ids run on through all emitted
	 * days: a male plan of 2 levels with 3 days each uses day ids 1 to 6, and the female plan's
	 * first day gets 7.
	 */
	private static int secKeyTrainingDayId = 1;

	private CsvToSqlHelper() {
		//private constructor
	}

	/**
	 * Returns the list of Exercises parsed from the csv file
	 */
	private final static List<ExerciseBean> buildExercises(InputStream inputstream) {
		// An IOException is logged and the rows read so far are returned. The stream is closed
		// on that path too.
		ArrayList<ExerciseBean> retList = new ArrayList<ExerciseBean>();
		CsvReader reader = new CsvReaderImpl(new InputStreamReader(inputstream), CsvPreferences.DEFAULT_PREFERENCES);
		try {

			// The first row is read as the header; its cell names and the processor array drive
			// readBean, which returns null once the rows run out.
			final String[] cellNames = reader.readHeader();
			final CellProcessor[] processor = getExerciseProcessor();
			ExerciseBean bean = null;
			while ((bean = reader.readBean(ExerciseBean.class, cellNames, processor)) != null) {
				retList.add(bean);
			}

			// The reader is closed only after all rows were read; the finally block still closes
			// the underlying stream on both paths.
			reader.close();
		} catch (final IOException e) {
			Logger.forTag(TAG).error(e, "buildExercises");
		} finally {
			closeQuietly(inputstream);
		}

		return retList;
	}

	private final static List<TrainingPlanLevel> buildTrainingPlan(InputStream inputstream, String planName) {
		CsvReader reader = new CsvReaderImpl(new InputStreamReader(inputstream), CsvPreferences.DEFAULT_PREFERENCES);

		// TreeMap keys order the result by ascending level number whatever the row order; days are
		// attached to their level in the order each is first seen.
		Map<Integer, TrainingPlanLevel> levels = new TreeMap<Integer, TrainingPlanLevel>();
		Map<Integer, TrainingDay> days = new TreeMap<Integer, TrainingDay>();

		try {
			final String[] cellNames = reader.readHeader();
			final CellProcessor[] processor = getTrainingPlanProcessor();

			TrainingPlanBean bean = null;
			while ((bean = reader.readBean(TrainingPlanBean.class, cellNames, processor)) != null) {

				TrainingPlanLevel level = null;
				if (!levels.containsKey(bean.getLevel())) {
					level = new TrainingPlanLevel();
					level.setLevel(bean.getLevel());
					level.setName(planName);
					levels.put(bean.getLevel(), level);
				} else {
					level = levels.get(bean.getLevel());
				}

				TrainingDay day = null;
				// Combined key, unique only while training day numbers stay below 100: level 3,
				// day 5 gives 305.
				int dayKey = bean.getLevel() * 100 + bean.getTrainingDay();
				if (!days.containsKey(dayKey)) {
					day = new TrainingDay();
					day.setDayInLevel(bean.getTrainingDay());
					// The stored pause is the CSV pause days plus one, so 1 pause day is stored as
					// 2.
					day.setPause(bean.getPauseDays() + 1);
					level.addDay(day);
					days.put(dayKey, day);
				} else {
					day = days.get(dayKey);
				}

				// Each CSV row becomes one set, appended to its day in row order; that order later
				// becomes exerciseOrder.
				TrainingSet set = new TrainingSet();
				set.setExerciseNumber(bean.getExerciseId());
				// Seconds to milliseconds: 45 becomes 45000.
				set.setPause(bean.getPauseSeconds() * 1000);
				set.setRepetitions(bean.getRepetitions());
				set.setSets(bean.getSets());
				day.addTrainingSet(set);

			}

			reader.close();
		} catch (final IOException e) {
			Logger.forTag(TAG).error(e, "buildTrainingPlan");
		} finally {
			closeQuietly(inputstream);
		}

		// After an IOException this holds the levels built from the rows read before the failure.
		List<TrainingPlanLevel> retList = new ArrayList<TrainingPlanLevel>();
		retList.addAll(levels.values());
		return retList;
	}

	/**
	 * Logs instead of throwing, so a failed close never propagates out of the finally blocks that
	 * call it.
	 */
	private static void closeQuietly(InputStream inputstream) {
		try {
			inputstream.close();
		} catch (final IOException e) {
			Logger.forTag(TAG).error(e, "close");
		}
	}

	/**
	 * One statement per exercise in list order; favorite is always 0 and the values are appended
	 * unquoted.
	 */
	private final static List<String> createExerciseInserts(List<ExerciseBean> exercises) {
		List<String> inserts = new ArrayList<String>();

		for (ExerciseBean exercise : exercises) {
			StringBuilder builder = new StringBuilder();
			builder.append("INSERT INTO exercise (");
			builder.append("exerciseNumber,");
			builder.append("category,");
			builder.append("difficulty,");
			builder.append("durationMillis,");
			builder.append("favorite)");
			builder.append(" VALUES (");
			builder.append(exercise.getId()).append(",");
			builder.append(exercise.getCategory()).append(",");
			builder.append(exercise.getDifficulty()).append(",");
			builder.append(exercise.getDuration()).append(",");
			builder.append(0).append(")");
			inserts.add(builder.toString());
		}

		return inserts;
	}

	/**
	 * planId fills _trainingPlanId for every day, and isCustomWorkout is always 0.
	 */
	private final static List<String> createTrainingDayInserts(List<TrainingDay> days, int planId) {
		List<String> inserts = new ArrayList<String>();
		for (TrainingDay day : days) {
			StringBuilder builder = new StringBuilder();
			builder.append("INSERT INTO trainingDay (");
			builder.append("_trainingPlanId,");
			builder.append("isCustomWorkout,");
			builder.append("day,");
			builder.append("daysPause)");
			builder.append(" VALUES (");
			builder.append(planId).append(",");
			builder.append(0).append(",");
			builder.append(day.getDayInLevel()).append(",");
			builder.append(day.getPause()).append(")");
			inserts.add(builder.toString());
			// add TrainingSet
			inserts.addAll(createTrainingSetInserts(day.getTrainingSets(), secKeyTrainingDayId));
			// The sets received the counter value from before this increment, so the first day's
			// sets use id 1 and the next day's use 2.
			secKeyTrainingDayId++;
		}

		return inserts;
	}

	private final static List<String> createTrainingPlanLevels(List<TrainingPlanLevel> levels, int planGroup) {
		List<String> inserts = new ArrayList<String>();

		for (TrainingPlanLevel level : levels) {
			StringBuilder builder = new StringBuilder();
			builder.append("INSERT INTO trainingPlan (");
			builder.append("planGroup,");
			builder.append("level,");
			builder.append("name)");
			builder.append(" VALUES (");
			builder.append(planGroup).append(",");
			builder.append(level.getLevel()).append(",");
			// The name is wrapped in single quotes without escaping, so it must not contain a
			// quote character.
			builder.append("'").append(level.getName()).append("')");
			inserts.add(builder.toString());
			// add TrainingDays
			inserts.addAll(createTrainingDayInserts(level.getDays(), secKeyTrainingPlanId));
			// Same pattern as the day counter: the level's days get the current value, then it
			// advances by one per level.
			secKeyTrainingPlanId++;
		}

		return inserts;
	}

	private final static List<String> createTrainingSetInserts(List<TrainingSet> sets, int trainingDayId) {
		List<String> inserts = new ArrayList<String>();
		// exerciseOrder restarts at 0 for each day: a day with three sets gets 0, 1 and 2.
		int i = 0;
		for (TrainingSet set : sets) {
			StringBuilder builder = new StringBuilder();
			builder.append("INSERT INTO trainingSet (");
			builder.append("exercise,");
			builder.append("_trainingDayId,");
			builder.append("repetitions,");
			builder.append("sets,");
			builder.append("exerciseOrder,");
			builder.append("pauseMillis) ");
			builder.append(" VALUES (");
			builder.append(set.getExerciseNumber()).append(",");
			builder.append(trainingDayId).append(",");
			builder.append(set.getRepetitions()).append(",");
			builder.append(set.getSets()).append(",");
			builder.append(i++).append(",");
			builder.append(set.getPause()).append(")");
			inserts.add(builder.toString());
		}
		return inserts;
	}

	/**
	 * Writes the insert statements for the exercises and the male and female plans to a file
	 *
	 * @param context
	 * @throws IOException
	 */
	public final static void generateInsertStatements(Context context) throws IOException {
		// Resetting first makes ids start at 1 on every run, even after an earlier call in the
		// same process.
		secKeyTrainingPlanId = 1;
		secKeyTrainingDayId = 1;
		final AssetManager assets = context.getAssets();
		final List<ExerciseBean> exercises = buildExercises(assets.open("csv/exercises.csv"));

		// PLAN ID 1 = MEN, 2 = WOMEN
		final List<TrainingPlanLevel> plan_male = buildTrainingPlan(assets.open("csv/training_plan_male.csv"),
				"sixpack.basic-male.1");
		final List<TrainingPlanLevel> plan_female = buildTrainingPlan(assets.open("csv/training_plan_female.csv"),
				"sixpack.basic-female.1");
		List<String> allInserts = new LinkedList<String>();

		allInserts.addAll(createExerciseInserts(exercises));
		// Male levels are emitted before female ones, so with 4 male levels the female levels use
		// plan ids 5 to 8.
		allInserts.addAll(createTrainingPlanLevels(plan_male, 1));
		allInserts.addAll(createTrainingPlanLevels(plan_female, 2));

		writeToFile(allInserts);
	}

	/**
	 * Writes the insert statements for the exercises and the female plan only to a file
	 *
	 * @param context
	 * @throws IOException
	 */
	public final static void generateInsertStatementsFemaleOnly(Context context) throws IOException {
		// With no male plan emitted, the female levels and days take ids starting from 1.
		secKeyTrainingPlanId = 1;
		secKeyTrainingDayId = 1;
		final AssetManager assets = context.getAssets();
		final List<ExerciseBean> exercises = buildExercises(assets.open("csv/exercises.csv"));

		// PLAN ID 1 = MEN, 2 = WOMEN
		final List<TrainingPlanLevel> plan_female = buildTrainingPlan(assets.open("csv/training_plan_female.csv"),
				"sixpack.basic-female.1");
		List<String> allInserts = new LinkedList<String>();

		allInserts.addAll(createExerciseInserts(exercises));
		// Only the female plan is emitted here, yet planGroup stays 2. The counters start at 1.
		allInserts.addAll(createTrainingPlanLevels(plan_female, 2));

		writeToFile(allInserts);
	}

	/**
	 * Processor for exercise csv
	 */
	public final static CellProcessor[] getExerciseProcessor() {
		// Four processors, as many as the exercise values used later: id, category, difficulty and
		// duration.
		return new CellProcessor[] { new CellProcessorImpl(), new CellProcessorImpl(), new CellProcessorImpl(),
				new CellProcessorImpl() };
	}

	/**
	 * Processor for training plan CSV
	 */
	public final static CellProcessor[] getTrainingPlanProcessor() {
		// Seven processors, as many as the values read from each plan bean: level, training day,
		// pause days, exercise id, pause seconds, repetitions and sets.
		return new CellProcessor[] { new CellProcessorImpl(), new CellProcessorImpl(), new CellProcessorImpl(),
				new CellProcessorImpl(), new CellProcessorImpl(), new CellProcessorImpl(), new CellProcessorImpl() };
	}

	/**
	 * Writes UTF-8 text with one statement per line; a write failure is only logged, so the
	 * generate methods return normally with a partial or empty file.
	 */
	private final static void writeToFile(List<String> inserts) {
		BufferedWriter writer = null;
		File file;
		try {
			file = new File(OUT_FILE);
			// Writes to a fixed absolute path and overwrites any existing file. On an IOException
			// the error is logged and the writer is closed.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			for (String insertStatement : inserts) {
				writer.write(insertStatement);
				writer.newLine();
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			Logger.forTag(TAG).error(e, "writeToFile");
		} finally {
			if (writer != null) {
				try {
					// Closing an already closed BufferedWriter has no effect, so this second close
					// after success does nothing.
					writer.close();
				} catch (IOException e) {
					Logger.forTag(TAG).error(e, "writeToFile");
				}
			}
		}
	}

}
