/*
 * Describes one voice-feedback language package: its language code, installed version tag,
 * availability flags and system name, alongside the shared vocabulary of command keys. The
 * constructor fills the observables and marks English and German as built in and available. It
 * then calls init, which turns the version tag into a number and reads the newest version for the
 * language from ProjectConfiguration. Later queries compare against that stored newest version.
 * isUpdateAvailable and isLanguageAvailableAndActual compare version strings, while
 * isCommandVersionAvailable falls back to comparing a command's version number with the installed
 * one.
 */
package com.dradatro.android.voicefeedback.settings;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.voicefeedback.VoiceCommand;

import app.ui.ArrayUtils;
import gueei.binding.Observable;

public class VoiceFeedbackLanguageInfo {

	/**
	 * Each version tag has a matching int below, and getCurrentVersion maps one to the other, so
	 * adding a tag needs both a constant here and a branch there.
	 */
	public static final String VERSION_0 = "_v0";
	public static final String VERSION_1 = "_v1";
	public static final String VERSION_2 = "_v2";
	public static final String VERSION_3 = "_v3";
	public static final String VERSION_4 = "_v4";
	public static final String VERSION_5 = "_v5";
	public static final String VERSION_6 = "_v6";
	public static final String VERSION_7 = "_v7";

	/**
	 * Integer forms let versions be ordered: "_v2" and "_v5" are compared as 2 and 5 rather than
	 * as strings.
	 */
	public static final int VERSION_0_INT = 0;
	public static final int VERSION_1_INT = 1;
	public static final int VERSION_2_INT = 2;
	public static final int VERSION_3_INT = 3;
	public static final int VERSION_4_INT = 4;
	public static final int VERSION_5_INT = 5;
	public static final int VERSION_6_INT = 6;
	public static final int VERSION_7_INT = 7;

	/**
	 * Every language points at "_v0" here. The newest version this class actually compares against
	 * comes from ProjectConfiguration in init.
	 */
	public static final String CURRENT_GERMAN_VERSION = VERSION_0;
	public static final String CURRENT_ENGLISH_VERSION = VERSION_0;
	public static final String CURRENT_FRENCH_VERSION = VERSION_0;
	public static final String CURRENT_ITALIAN_VERSION = VERSION_0;
	public static final String CURRENT_SPAIN_VERSION = VERSION_0;
	public static final String CURRENT_CHINESE_VERSION = VERSION_0;
	public static final String CURRENT_TURKEY_VERSION = VERSION_0;
	public static final String CURRENT_PORTUGUESE_VERSION = VERSION_0;
	public static final String CURRENT_RUSSIAN_VERSION = VERSION_0;

	/**
	 * Two-letter codes matched with equals in the constructor and init. A code not listed here
	 * gets no newest version and is neither built in nor available.
	 */
	public static final String LANGUAGE_GERMAN = "de";
	public static final String LANGUAGE_ENGLISH = "en";
	public static final String LANGUAGE_FRENCH = "fr";
	public static final String LANGUAGE_ITALIAN = "it";
	public static final String LANGUAGE_SPAIN = "es";
	public static final String LANGUAGE_JAPANESE = "ja";
	public static final String LANGUAGE_CHINESE = "zh";
	public static final String LANGUAGE_PORTUGUESE = "pt";
	public static final String LANGUAGE_RUSSIAN = "ru";
	public static final String LANGUAGE_TURKEY = "tr";

	public static final int LANGUAGE_TYPE_1 = 1;

	/**
	 * Suffix and scheme prefixes for building and recognising audio locations: a file, http or
	 * https address, plus the mp3 extension and MIME type.
	 */
	public static final String MIME_TYPE_AUDIO = "audio/mp3";
	public static final String FILE_TYPE_MP3 = ".mp3";
	public static final String FILE_INTERNAL = "file://";
	public static final String FILE_HTTP = "http://";
	public static final String FILE_HTTPS = "https://";

	public static final String INTERNAL_AUDIO_FOLDER = "audio";

	/**
	 * Base address for downloadable voice packages, with a default appendix string kept beside it.
	 */
	public static final String VOICE_FEEDBACK_PACKAGES_BASE_URL = "https://voices.example/voices/";
	public static final String VOICE_FEEDBACK_PACKAGES_DEFAULT_APPENDIX = "android";

	public static final int NUMBERS_OF_MOTIVATIONS = 6;

	/**
	 * Command keys grouped by the arrays below. Several constants further down share their string
	 * with another one, such as "rest" or "toGo1", so code comparing strings cannot tell such
	 * pairs apart.
	 */
	public static final String COMMAND_DISTANCE = "distance";
	public static final String COMMAND_DURATION = "duration";
	public static final String COMMAND_POINT = "point";
	public static final String COMMAND_KILOMETER = "kilometer";
	public static final String COMMAND_KILOMETERS = "kilometers";
	public static final String COMMAND_UND = "und";
	public static final String COMMAND_SECOND = "second";
	public static final String COMMAND_SECONDS = "seconds";
	public static final String COMMAND_MINUTE = "minute";
	public static final String COMMAND_MINUTES = "minutes";
	public static final String COMMAND_HOUR = "hour";
	public static final String COMMAND_HOURS = "hours";
	public static final String COMMAND_MILE = "mile";
	public static final String COMMAND_MILES = "miles";
	public static final String COMMAND_EIN = "ein";
	public static final String COMMAND_EINE = "eine";
	public static final String COMMAND_HUNDRED = "hundred";
	public static final String COMMAND_THOUSAND = "thousand";
	public static final String COMMAND_SPEED = "speed";
	public static final String COMMAND_SPEED_OVERALL = "speedOverall";
	public static final String COMMAND_KPH = "kph";
	public static final String COMMAND_MPH = "mph";
	public static final String COMMAND_PACE = "pace";
	public static final String COMMAND_PACE_OVERALL = "paceOverall";
	public static final String COMMAND_METER = "meter";
	public static final String COMMAND_METERS = "meters";
	public static final String COMMAND_KCAL = "kCal";
	public static final String COMMAND_BEEP = "beep";
	public static final String COMMAND_PER = "per";
	public static final String COMMAND_SESSION_STARTED = "sessionStarted";
	public static final String COMMAND_SESSION_PAUSED = "sessionPaused";
	public static final String COMMAND_SESSION_RESUMED = "sessionResumed";
	public static final String COMMAND_LOW_BATTERY = "lowBattery";
	public static final String COMMAND_HEARTRATE = "heartrate";
	public static final String COMMAND_CHEERING = "cheering";
	public static final String COMMAND_ET = "et";
	public static final String COMMAND_EINS_FR = "1e";

	public static final String COMMAND_21E = "21e";
	public static final String COMMAND_31E = "31e";
	public static final String COMMAND_41E = "41e";
	public static final String COMMAND_51E = "51e";
	public static final String COMMAND_61E = "61e";
	public static final String COMMAND_81E = "81e";

	public static final String COMMAND_CIEN = "cien";
	public static final String COMMAND_CIENTO = "ciento";
	public static final String COMMAND_TAKEOVER = "compTakeover";
	public static final String COMMAND_OVERTAKEN = "compOvertaken";
	public static final String COMMAND_ATTENTION = "attention";
	public static final String COMMAND_ATTENTION_0 = "attention0";
	public static final String COMMAND_ATTENTION_1 = "attention1";
	public static final String COMMAND_ATTENTION_2 = "attention2";
	/**
	 * Equals the highest suffix above, so COMMAND_ATTENTION joined with COMMAND_ATTENTION_MAX
	 * gives "attention2", the last variant. PUSH_MAX with "push3" follows the same rule.
	 */
	public static final int COMMAND_ATTENTION_MAX = 2;

	public static final String COMMAND_PUSH = "push";
	public static final String COMMAND_PUSH_0 = "push0";
	public static final String COMMAND_PUSH_1 = "push1";
	public static final String COMMAND_PUSH_2 = "push2";
	public static final String COMMAND_PUSH_3 = "push3";
	public static final int COMMAND_PUSH_MAX = 3;
	public static final int NUMBERS_OF_PUSHES = 10;

	public static final String COMMAND_WELL_DONE = "welldone";
	public static final String COMMAND_WELL_DONE_0 = "welldone0";
	public static final String COMMAND_WELL_DONE_1 = "welldone1";
	public static final String COMMAND_WELL_DONE_2 = "welldone2";
	public static final String COMMAND_WELL_DONE_3 = "welldone3";
	public static final String COMMAND_WELL_DONE_4 = "welldone4";
	public static final String COMMAND_WELL_DONE_5 = "welldone5";
	public static final String COMMAND_WELL_DONE_6 = "welldone6";
	public static final String COMMAND_WELL_DONE_7 = "welldone7";
	public static final String COMMAND_WELL_DONE_8 = "welldone8";
	/**
	 * Matches the last suffix, so COMMAND_WELL_DONE joined with 8 gives "welldone8", and nine
	 * variants run from 0 to 8.
	 */
	public static final int COMMAND_WELL_DONE_MAX = 8;

	public static final String COMMAND_OPPONENT_FASTER = "compOpponentFaster";
	public static final String COMMAND_OPPONENT_SLOWER = "compOpponentSlower";
	public static final String COMMAND_CATCHING_UP = "compCatchingUp";
	public static final String COMMAND_FALLS_BEHIND = "compFallsBehind";
	public static final String COMMAND_GOAL_HALF = "compGoalHalf";
	public static final String COMMAND_GOAL_LAST_QUARTER = "compGoalQuarterLeft";
	public static final String COMMAND_OPPONENT_NEAR_DISTANCE_NEAR = "compOpponentNearDistanceNear";
	public static final String COMMAND_OPPONENT_NEAR_DISTANCE_FAR = "compOpponentNearDistanceFar";
	public static final String COMMAND_WON = "compWon";
	public static final String COMMAND_LOST = "compLost";
	public static final String COMMAND_BIG_WIN = "compBigWin";
	public static final String COMMAND_ALMOST_WON = "compAlmostWon";
	public static final String COMMAND_OPPONENT_FINISHED = "compOpponentFinished";

	public static final String COMMAND_WORKOUT_MODE_STARTED = "workout";
	public static final String COMMAND_PUSH_UPS_TO_GO_0 = "toGo0";
	public static final String COMMAND_PUSH_UPS_TO_GO_1 = "toGo1";
	public static final String COMMAND_PUSH_UPS = "pushUps";
	public static final String COMMAND_SIT_UPS = "sitUps";
	public static final String COMMAND_PULL_UPS = "pullUps";
	public static final String COMMAND_SQUATS = "squats";

	public static final String COMMAND_REST_MODE_STARTED = "rest";
	public static final String COMMAND_REPETITION_COMPLETED = "repetitionCompleted";
	public static final String COMMAND_SET_COMPLETED = "setCompleted";
	public static final String COMMAND_WORKOUT_COOLDOWN = "cooldown";

	public static final String COMMAND_TIMER_STARTED = "timerStarted";
	public static final String COMMAND_TIMER_PAUSED = "timerPaused";
	public static final String COMMAND_TIMER_RESUMED = "timerResumed";
	public static final String COMMAND_TIMER_STOPPED = "timerStopped";
	public static final String COMMAND_TIMER_COMPLETED = "timerCompleted";
	
	public static final String COMMAND_WORKOUT_CONTEST_DAY_FOR = "race1";
	public static final String COMMAND_WORKOUT_CONTEST_GOOD_LUCK = "race2";

	public static final String COMMAND_WORKOUT_WARMUP = "warmup";
	public static final String COMMAND_WORKOUT_WARMUP_HALF = "warmupHalf";
	public static final String COMMAND_GET_READY = "getReady";
	public static final String COMMAND_WORKOUT_INTERVAL_DONE = "intervalWorkoutDone";
	/**
	 * Holds the same "intervalWorkoutDone" as the constant above it, so both select one command.
	 */
	public static final String COMMAND_WORKOUT_GOAL_DONE = "intervalWorkoutDone";
	public static final String COMMAND_WORKOUT_INTERVAL_NEXT_INTERVAL = "newInterval";
	public static final String COMMAND_WORKOUT_GOAL_PACE_TOO_HIGH = "paceTooHigh";
	public static final String COMMAND_WORKOUT_GOAL_PACE_TOO_LOW = "paceTooLow";
	public static final String COMMAND_WORKOUT_GOAL_PACE_OPTIMAL = "intensityOptimal";
	public static final String COMMAND_WORKOUT_INTERVAL_FIRST_INTERVAL = "firstInterval";
	/**
	 * Same string as COMMAND_REST_MODE_STARTED, so the two are interchangeable.
	 */
	public static final String COMMAND_REST_NOW = "rest";

	/**
	 * These three repeat the strings of the pace goal constants: "paceTooHigh", "paceTooLow" and
	 * "intensityOptimal".
	 */
	public static final String COMMAND_WORKOUT_INTERVAL_INTENSITY_TOO_HIGH = "paceTooHigh";
	public static final String COMMAND_WORKOUT_INTERVAL_INTENSITY_TOO_LOW = "paceTooLow";
	public static final String COMMAND_WORKOUT_INTERVAL_INTENSITY_OPTIMAL = "intensityOptimal";

	/**
	 * Each interval constant in this block shares its string with the goal constant after it; for
	 * example, both halves are "half".
	 */
	public static final String COMMAND_WORKOUT_INTERVAL_COMPLETED_HALF = "half";
	public static final String COMMAND_WORKOUT_GOAL_COMPLETED_HALF = "half";
	public static final String COMMAND_WORKOUT_INTERVAL_COMPLETED_QUARTER = "quarter";
	public static final String COMMAND_WORKOUT_GOAL_COMPLETED_QUARTER = "quarter";
	public static final String COMMAND_WORKOUT_INTERVAL_COMPLETED_THREE_QUARTER = "threeQuarter";
	public static final String COMMAND_WORKOUT_GOAL_COMPLETED_THREE_QUARTER = "threeQuarter";

	public static final String COMMAND_WORKOUT_INTERVAL_WALK = "walk";
	public static final String COMMAND_WORKOUT_INTERVAL_SLOW = "slow";
	public static final String COMMAND_WORKOUT_INTERVAL_COMFORTABLE = "runComfortablePace";
	public static final String COMMAND_WORKOUT_INTERVAL_STEADY = "steady";
	public static final String COMMAND_WORKOUT_INTERVAL_FAST = "fast";

	public static final String COMMAND_WORKOUT_INTERVAL_REACHED_1 = "intervalDone1";
	public static final String COMMAND_WORKOUT_GOAL_REACHED_1 = "workoutCompleted1";
	public static final String COMMAND_WORKOUT_INTERVAL_REACHED_2 = "intervalDone2";
	/**
	 * Same string as COMMAND_WORKOUT_INTERVAL_REACHED_2.
	 */
	public static final String COMMAND_WORKOUT_INTERVAL_OF_THE_INTERVAL = "intervalDone2";
	public static final String COMMAND_WORKOUT_GOAL_REACHED_2 = "workoutCompleted2";
	public static final String COMMAND_WORKOUT_INTERVAL_TOGO_1 = "toGo1";
	public static final String COMMAND_WORKOUT_INTERVAL_TOGO_2 = "toGo2";

	public static final String COMMAND_WORKOUT_INTERVAL_ACTIVE_BREAK = "activeBreak";
	public static final String COMMAND_WORKOUT_INTERVAL_RECOVERY_TOGO_1 = "recoveryToGo1";
	public static final String COMMAND_WORKOUT_INTERVAL_RECOVERY_TOGO_2 = "recoveryToGo2";

	public static final String COMMAND_WORKOUT_GOAL_YOU_ARE = "youAre";
	public static final String COMMAND_WORKOUT_GOAL_TIME_AHEAD = "aheadGoal";
	public static final String COMMAND_WORKOUT_GOAL_TIME_BEHIND = "behindGoal";

	public static final String COMMAND_WORKOUT_SUCCESSFUL = "workoutSuccessful";
	public static final String COMMAND_WORKOUT_NOT_SUCCESSFUL = "workoutNotSuccessful";

	public static final String COMMAND_GPS_OK = "gpsOk";
	public static final String COMMAND_GPS_LOST = "gpsLost";

	public static final String COMMAND_WORKOUT_INTERVAL_TEST_RACE = "testRace";

	/**
	 * The two timer keys differ in a single letter. The prefix reuses "toGo1", also held by
	 * COMMAND_PUSH_UPS_TO_GO_1 and COMMAND_WORKOUT_INTERVAL_TOGO_1.
	 */
	public static final String COMMAND_TIMER_SET_TO_GO = "toGos2";
	public static final String COMMAND_TIMER_SETS_TO_GO = "toGop2";
	public static final String COMMAND_TIMER_SETS_TO_GO_PREFIX = "toGo1";

	public static final String COMMAND_BUY_PRO = "buyPro";
	public static final String COMMAND_BUY_IN_APP = "inAppBilling";

	public static final String COMMAND_DISABLE_VFB = "disableVF";

	public static final String COMMAND_SESSION_COMPLETED = "sessionCompleted";
	public static final String COMMAND_SESSION_AUTOMATICALLY_PAUSED = "automaticallyPaused";

	public static final String COMMAND_SUMMARY_TOTAL_DISTANCE = "sumTotalDistance";
	public static final String COMMAND_SUMMARY_TOTAL_DURATION = "sumTotalTime";
	public static final String COMMAND_SUMMARY_AVG_PACE = "sumAvgPace";
	public static final String COMMAND_SUMMARY_AVG_HEART_RATE = "sumAvgHeartrate";
	public static final String COMMAND_SUMMARY_AVG_SPEED = "sumAvgSpeed";

	public static final String COMMAND_SUMMARY = "sumSummary";

	public static final String COMMAND_HEART_RATE_ZONE = "heartrateZone";

	public static final String COMMAND_PREPARATION_MODE_STARTED = "prepare";
	public static final String COMMAND_AWARD = "theAward";
	public static final String COMMAND_GREETING_VOICE_COACH = "greetingVoiceCoach";

	public static final String COMMAND_CRACK_1 = "firstCrack";
	public static final String COMMAND_CRACK_2 = "secondCrack";
	public static final String COMMAND_CRACK_3 = "thirdCrack";
	public static final String COMMAND_CRACK_4 = "fourthCrack";
	public static final String COMMAND_CRACK_5 = "finalBurst";

	public static final String COMMAND_BEAT_RECORD = "toBeatRecord";

	public static final String COMMAND_BURNED = "burned";
	public static final String COMMAND_CONGRATULATIONS_RECORD = "record";

	/**
	 * Both repeat the strings of COMMAND_SET_COMPLETED and COMMAND_REPETITION_COMPLETED.
	 */
	public static final String COMMAND_SET_COMPLETE = "setCompleted";
	public static final String COMMAND_REPETITION_COMPLETE = "repetitionCompleted";

	public static final String COMMAND_MOTIVATION = "motivation";
	public static final String COMMAND_TRAINING_COMPLETED = "trainingCompleted";

	/**
	 * Groups the cheering, beep, five crack, award and training-completed keys. Cheering and beep
	 * also appear in COMMANDS_V0.
	 */
	public static final String[] LANGUAGE_INDEPENDENT_COMMANDS = { COMMAND_CHEERING,
		COMMAND_BEEP, COMMAND_CRACK_1, COMMAND_CRACK_2, COMMAND_CRACK_3,
		COMMAND_CRACK_4, COMMAND_CRACK_5, COMMAND_AWARD,
		COMMAND_TRAINING_COMPLETED };

	/**
	 * The largest group: units, number words, session events, attention, push and well-done
	 * variants, and the competition phrases.
	 */
	public static final String[] COMMANDS_V0 = new String[] { COMMAND_DISTANCE,
		COMMAND_DURATION, COMMAND_POINT, COMMAND_KILOMETER,
		COMMAND_KILOMETERS, COMMAND_UND, COMMAND_SECOND, COMMAND_SECONDS,
		COMMAND_MINUTE, COMMAND_MINUTES, COMMAND_HOUR, COMMAND_HOURS,
		COMMAND_MILE, COMMAND_MILES, COMMAND_EIN, COMMAND_EINE,
		COMMAND_HUNDRED, COMMAND_THOUSAND, COMMAND_SPEED,
		COMMAND_SPEED_OVERALL, COMMAND_KPH, COMMAND_MPH, COMMAND_PACE,
		COMMAND_PACE_OVERALL, COMMAND_METER, COMMAND_METERS, COMMAND_KCAL,
		COMMAND_BEEP, COMMAND_SESSION_STARTED, COMMAND_SESSION_PAUSED,
		COMMAND_SESSION_RESUMED, COMMAND_LOW_BATTERY, COMMAND_HEARTRATE,
		COMMAND_CHEERING, COMMAND_ET, COMMAND_EINS_FR, COMMAND_21E,
		COMMAND_31E, COMMAND_41E, COMMAND_51E, COMMAND_61E, COMMAND_81E,
		COMMAND_CIEN, COMMAND_CIENTO, COMMAND_OVERTAKEN, COMMAND_TAKEOVER,
		COMMAND_ATTENTION_0, COMMAND_ATTENTION_1, COMMAND_ATTENTION_2,
		COMMAND_PUSH_0, COMMAND_PUSH_1, COMMAND_PUSH_2, COMMAND_PUSH_3,
		COMMAND_WELL_DONE_0, COMMAND_WELL_DONE_1, COMMAND_WELL_DONE_2,
		COMMAND_WELL_DONE_3, COMMAND_WELL_DONE_4, COMMAND_WELL_DONE_5,
		COMMAND_WELL_DONE_6, COMMAND_WELL_DONE_7, COMMAND_WELL_DONE_8,
		COMMAND_OPPONENT_FASTER, COMMAND_OPPONENT_SLOWER,
		COMMAND_CATCHING_UP, COMMAND_FALLS_BEHIND, COMMAND_GOAL_HALF,
		COMMAND_GOAL_LAST_QUARTER, COMMAND_OPPONENT_NEAR_DISTANCE_NEAR,
		COMMAND_OPPONENT_NEAR_DISTANCE_FAR, COMMAND_WON, COMMAND_LOST,
		COMMAND_BIG_WIN, COMMAND_ALMOST_WON, COMMAND_OPPONENT_FINISHED

	};

	/**
	 * Keys grouped under version 1. The trailing comma before the brace is legal in a Java array
	 * initialiser and adds no element.
	 */
	public static final String[] COMMANDS_V1 = new String[] {
		COMMAND_DISABLE_VFB, COMMAND_BUY_IN_APP, COMMAND_BUY_PRO,
		COMMAND_HEART_RATE_ZONE,

	};

	/**
	 * Named values for setGender; the setter stores any int without checking it against these two.
	 */
	public static final int GENDER_VFB_FEMALE = 1;
	public static final int GENDER_VFB_MALE = 2;

	/**
	 * Keys grouped under version 2: session completion, automatic pause and the summary phrases.
	 */
	public static final String[] COMMANDS_V2 = new String[] {
		COMMAND_SESSION_COMPLETED, COMMAND_SESSION_AUTOMATICALLY_PAUSED,
		COMMAND_SUMMARY_TOTAL_DISTANCE, COMMAND_SUMMARY_TOTAL_DURATION,
		COMMAND_SUMMARY_AVG_PACE, COMMAND_SUMMARY_AVG_HEART_RATE,
		COMMAND_SUMMARY_AVG_SPEED, COMMAND_SUMMARY,

	};

	/**
	 * Overwritten by init in every constructor. Holds -1 when the version string is null or is not
	 * one of the eight tags.
	 */
	private int versionInt = VERSION_0_INT;

	/**
	 * Newest version string for this language, read from ProjectConfiguration. It stays null when
	 * the language code is none of the ten listed, because init then makes no call.
	 */
	private String newestVersionOfLanguage;

	/**
	 * Public binding observables. The constructor sets all four, and other methods read them with
	 * get().
	 */
	public Observable<String> version = new Observable<String>(String.class);
	public Observable<Boolean> isAvailable = new Observable<Boolean>(Boolean.class);
	public Observable<Boolean> isBuiltIn = new Observable<Boolean>(Boolean.class);
	public Observable<String> language = new Observable<String>(String.class);

	/**
	 * Only systemName is passed on by the copy constructor. nameOfSpeaker, gender and id start as
	 * null, 0 and 0 until their setters run.
	 */
	private String systemName;
	private String nameOfSpeaker;
	private int gender;
	private int id;

	/**
	 * Rebuilds from the source's language, version and system name. The built-in and availability
	 * flags are therefore recomputed from the language rather than copied, and speaker, gender and
	 * id stay at their defaults.
	 */
	public VoiceFeedbackLanguageInfo(VoiceFeedbackLanguageInfo language) {
		this(language.language.get(), language.version.get(), language
			.getSystemName());
	}

	/**
	 * language must not be null, because equals is called on it before any check.
	 */
	public VoiceFeedbackLanguageInfo(String language, String version,
		String systemName) {

		this.language.set(language);
		this.version.set(version);
		this.systemName = systemName;

		// Only "en" and "de" start built in and available; every other code starts with both flags
		// false.
		if (language.equals(LANGUAGE_ENGLISH)) {
			isBuiltIn.set(true);
			isAvailable.set(true);
		}
		else if (language.equals(LANGUAGE_GERMAN)) {
			isBuiltIn.set(true);
			isAvailable.set(true);
		}
		else {
			isBuiltIn.set(false);
			isAvailable.set(false);
		}

		// Must run after language is set, since init reads language.get() to choose which
		// configured version to fetch.
		init(version);
	}

	/**
	 * A null command gives -1, the same as an unknown tag. In isCommandVersionAvailable that
	 * compares as lower than or equal to any versionInt, whose smallest value is also -1.
	 */
	private int getCommandVersion(VoiceCommand command) {
		if (command == null) {
			return -1;
		}
		return getCurrentVersion(command.getVersion());
	}

	/**
	 * Maps a tag to its number by exact match: "_v3" gives 3, while null, "v3" or "_v8" give -1.
	 */
	private int getCurrentVersion(String version) {

		if (version == null) {
			return -1;
		}

		if (version.equals(VERSION_0)) {
			return VERSION_0_INT;
		}
		else if (version.equals(VERSION_1)) {
			return VERSION_1_INT;
		}
		else if (version.equals(VERSION_2)) {
			return VERSION_2_INT;
		}
		else if (version.equals(VERSION_3)) {
			return VERSION_3_INT;
		}
		else if (version.equals(VERSION_4)) {
			return VERSION_4_INT;
		}
		else if (version.equals(VERSION_5)) {
			return VERSION_5_INT;
		}
		else if (version.equals(VERSION_6)) {
			return VERSION_6_INT;
		}
		else if (version.equals(VERSION_7)) {
			return VERSION_7_INT;
		}
		return -1;
	}

	private void init(String version) {

		// For example, "_v1" sets versionInt to 1, and an unrecognised tag sets it to -1.
		versionInt = getCurrentVersion(version);

		ProjectConfiguration config = ProjectConfiguration.getInstance();
		// Each branch passes the very code it tested, so for the ten known codes this amounts to
		// asking the configuration for the current language. Any other code leaves
		// newestVersionOfLanguage untouched.
		if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_ENGLISH)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_ENGLISH);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_GERMAN)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_GERMAN);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_FRENCH)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_FRENCH);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_ITALIAN)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_ITALIAN);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_SPAIN)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_SPAIN);
		}
		else if (language.get().equals(
			VoiceFeedbackLanguageInfo.LANGUAGE_JAPANESE)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_JAPANESE);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_CHINESE)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_CHINESE);
		}
		else if (language.get().equals(
			VoiceFeedbackLanguageInfo.LANGUAGE_PORTUGUESE)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_PORTUGUESE);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_RUSSIAN)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_RUSSIAN);
		}
		else if (language.get().equals(VoiceFeedbackLanguageInfo.LANGUAGE_TURKEY)) {
			newestVersionOfLanguage = config
				.getVoiceFeedbackVersion(VoiceFeedbackLanguageInfo.LANGUAGE_TURKEY);
		}
	}

	/**
	 * Returns the configured newest version read once in init, not the installed tag held in
	 * version.
	 */
	public String getCurrentVersionOfLanguage() {
		return newestVersionOfLanguage;
	}

	/**
	 * Finds the code's index in the short-code array and returns the entry at the same index of
	 * the long-name array, so both resources must list languages in the same order. For example,
	 * if "fr" sits at index 2, the long name at index 2 comes back. A null context or a code not
	 * in the list gives "".
	 */
	public String getLanguageLongFormat(Context context) {
		if (context == null) {
			return "";
		}
		int pos = ArrayUtils
			.indexOf(
				context.getResources().getStringArray(
					R.array.settings_languages_short), language.get());

		if (pos >= 0) {
			return context.getResources().getStringArray(
				R.array.settings_languages)[pos];
		}
		else {
			return "";
		}
	}

	public String getSystemName() {
		return systemName;
	}

	public int getVersionInt() {
		return versionInt;
	}

	public boolean isCommandVersionAvailable(VoiceCommand command) {

		// When the installed package is available and current, every command counts as available
		// regardless of its own version.
		boolean isLanguageAvailable = isLanguageAvailableAndActual();

		if (isLanguageAvailable == true) {
			return true;
		}
		else {
			// Example: installed "_v1" gives versionInt 1. A command tagged "_v0" gives 0 <= 1, so
			// true; one tagged "_v2" gives 2 <= 1, so false.
			return getCommandVersion(command) <= versionInt;
		}
	}

	public boolean isLanguageAvailableAndActual() {
		// Compares strings, so only an exact tag match counts as current. equals is called on
		// newestVersionOfLanguage, which init sets only for the ten listed codes.
		boolean isPlayed = getCurrentVersionOfLanguage().equals(version.get());
		return isAvailable.get() && isPlayed;
	}

	/**
	 * These voice packages carry no type, so none counts as a LANGUAGE_TYPE_1 (2D) package.
	 */
	public int getType() {
		return 0;
	}

	/**
	 * An unavailable package never reports an update.
	 */
	public boolean isUpdateAvailable() {

		if (isAvailable.get() == false) {
			return false;
		}
		// Any difference between the two strings counts, in either direction: "_v0" against "_v1"
		// gives true, and equal tags give false.
		return !getCurrentVersionOfLanguage().equals(version.get());
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	@Override
	public String toString() {
		// Shows the code and installed tag only; toString(Context) adds the long name.
		return "language: " + language.get() + ", " + "version: " + version.get();
	}

	public String toString(Context context) {
		// With a null context the long-name part is empty, because getLanguageLongFormat returns
		// "".
		return "language: " + language.get() + ", " + "long: "
			+ getLanguageLongFormat(context) + ", " + "version: " + version.get();
	}

	public String getNameOfSpeaker() {
		return nameOfSpeaker;
	}

	public void setNameOfSpeaker(String nameOfSpeaker) {
		this.nameOfSpeaker = nameOfSpeaker;
	}

	public int getGender() {
		return gender;
	}

	/**
	 * Accepts any int; GENDER_VFB_FEMALE (1) and GENDER_VFB_MALE (2) are the named values.
	 */
	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getId() {
		return id;
	}

	/**
	 * No constructor sets id, so it stays 0 until this is called.
	 */
	public void setId(int id) {
		this.id = id;
	}
}
