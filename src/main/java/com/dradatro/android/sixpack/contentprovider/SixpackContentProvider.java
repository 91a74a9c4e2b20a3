/*
 * Exposes a workout-tracking SQLite database through a content provider: table URIs map to plain
 * query, insert, bulk insert, update and delete on six tables, while a query whose selection is
 * the raw-query marker runs one of several prebuilt join queries chosen by its first selection
 * argument. onCreate builds the static content URIs and matcher entries from an authority string
 * resource, then opens a single static DatabaseHelper in internal storage or at a custom location,
 * depending on a preference. When the database file is first created, the helper runs the table,
 * index, trigger and asset-file insert statements that openDatabaseFile has just put into static
 * lists. It then hands off to the versioning manager and posts a task that inserts custom
 * workouts. A transaction URI lets callers begin, commit or roll back a transaction on the shared
 * writable database through query, and unmatched URIs fall through to BaseContentProvider.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.contentProvider.BaseContentProvider;
import com.dradatro.android.common.contentProvider.FacadeUtils;
import com.dradatro.android.common.contentProvider.versioning.VersioningContentProviderManager;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.ui.DatabaseLocator;
import app.ui.Logger;

/**
 * Every data method first checks the static mDbHelper. While it is null, because the database was
 * never opened or closeDb cleared it, query returns null, insert returns a message Uri and the
 * other methods return UNDEFINED_ENTRY, none of them touching the database.
 */
public class SixpackContentProvider extends BaseContentProvider {
    public static final String BEGIN = "beginTransaction";
    /**
     * Matcher codes registered in onCreate. Codes 1 to 4, 8 and 9 select the six tables, and code
     * 6 the transaction commands. Codes 5 and 7, like any unregistered URI (UriMatcher.NO_MATCH),
     * reach the superclass methods through the default branches; bulkInsert throws for them
     * instead.
     */
    private static final int CODE_RAW_QUERY = 7;
    private static final int CODE_REOPEN_DB = 5;
    private static final int CODE_SQL_EXCERCISE_TABLE = 4;
    private static final int CODE_SQL_EXERCISE_DATA_TABLE = 9;
    private static final int CODE_SQL_TRAININGS_PLAN_TABLE = 1;
    private static final int CODE_SQL_TRAINING_DAY_TABLE = 2;
    private static final int CODE_SQL_TRAINING_SET_TABLE = 3;
    private static final int CODE_SQL_WORKOUT_SESSION_TABLE = 8;
    private static final int CODE_TRANSACTION = 6;
    public static final String COMMIT = "commit";
    public static final String CONTENT = "content://";
    public static Uri CONTENT_URI_EXERCISE_TABLE = null;
    public static Uri CONTENT_URI_RAW_QUERY = null;
    public static Uri CONTENT_URI_REOPEN_DB = null;
    public static Uri CONTENT_URI_TRAINING_DAY_TABLE = null;
    public static Uri CONTENT_URI_TRAINING_PLAN_TABLE = null;
    public static Uri CONTENT_URI_TRAINING_SET_TABLE = null;
    public static Uri CONTENT_URI_TRANSACTION = null;
    public static Uri CONTENT_URI_WORKOUT_SESSION_TABLE = null;
    public static Uri CONTENT_URI_WORKOUT_SET_TABLE = null;
    public static final String OBJECT_SESSIONS = "sessions";
    private static final String PATH_RAW = "raw";
    private static final String PATH_REOPEN_DB = "reOpen";
    private static final String PATH_SQL_EXERCISE_DATA_TABLE = "workoutData";
    private static final String PATH_SQL_EXERCISE_TABLE = "exerciseTable";
    private static final String PATH_SQL_TRAINING_DAY_TABLE = "trainingDayTable";
    private static final String PATH_SQL_TRAINING_PLAN_TABLE = "trainingPlanTable";
    private static final String PATH_SQL_TRAINING_SET_TABLE = "trainingSetTable";
    private static final String PATH_SQL_WORKOUT_SESSION_TABLE = "workoutStatus";
    private static final String PATH_TRANSACTION = "transaction";
    /**
     * A caller puts one of these in selectionArgs[0], with selection set to RAW_QUERY, to pick one
     * of the joined queries in query(). The remaining elements are bound to that query's
     * placeholders.
     */
    public static final String RAW_CUSTOM_TRAINING_DAYS = "customTrainingDays";
    public static final String RAW_NEXT_TRAINING_DAY = "nextTrainingDay";
    public static final String RAW_OFFLINE_SESSIONS = "offlineSessions";
    public static final String RAW_QUERY = "rawQuery";
    public static final String RAW_SESSION_BY_ID = "sessionsById";
    public static final String RAW_TRAINING_DAY_BY_ID = "trainingDayById";
    public static final String RAW_TRAINING_DAY_ID_BY_DAY = "trainingDayIdByDay";
    public static final String RAW_TRAINING_PLAN_DAYS = "trainingPlanByLevelAndGroup";
    public static final String RAW_WORKOUT_SESSION = "workoutSession";
    public static final String ROLLBACK = "rollbackTransaction";
    public static final String TAG = "SixpackContentProvider";
    /**
     * Returned by bulkInsert, delete and update when the database is not open, and by bulkInsert
     * and update when values is null.
     */
    public static final int UNDEFINED_ENTRY = -1;
    /**
     * Static, so every provider instance in the process shares one helper. openDatabaseFile leaves
     * an existing one in place, and only closeDb resets it to null.
     */
    private static DatabaseHelper mDbHelper = null;
    /**
     * Also static; onCreate registers each path against the authority read from resources.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Built once at class load from literals only. query() copies one into a new StringBuffer
     * before appending WHERE and ORDER BY clauses, so these base strings never change.
     */
    private static final String SQL_QUERY_TRAININGPLAN = createSqlQueryTrainingPlan();
    private static final String SQL_QUERY_TRAININGDAY = createSqlQueryTrainingDay();
    private static final String SQL_QUERY_WORKOUT = createSqlQueryWorkoutSession();
    private static final String SQL_QUERY_WORKOUT_OFFLINE_SESSIONS = createSqlQueryWorkoutOfflineSession();
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only by DatabaseHelper.onCreate, which runs the lists in the order tables, indexes,
     * triggers, initial inserts.
     */
    private static List<String> createTables = new LinkedList<String>();
    private static List<String> createIndexes = new LinkedList<String>();
    private static List<String> createInitialInserts = new LinkedList<String>();
    private static List<String> createTriggers = new LinkedList<String>();
    /**
     * Net count of transactions begun minus those committed or rolled back through the transaction
     * URI of this instance. Commit and rollback decrement it only when the database reports an
     * open transaction.
     */
    private int transactionCount = 0;
    /**
     * Opens the database named rasp_db at schema version 3. A null location gives the app's
     * default database directory; otherwise the name becomes location, separator, rasp_db, so
     * /some/dir gives /some/dir/rasp_db.
     */
    final class DatabaseHelper extends SQLiteOpenHelper {
        private Context appContext;
        public DatabaseHelper(Context context, String database) {
            super(context,  (database == null ? "rasp_db" : database + File.separator + "rasp_db"), null, 3);
            // The application context is kept because onUpgrade reads the package name from it and
            // passes it to the versioning manager.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            // Tables are created first because the indexes and the trigger that follow name tables
            // and columns that must already exist, and the seed inserts need the tables too.
            for (String sql : createTables) {
                if (database instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(database, sql);
                } else {
                    database.execSQL(sql);
                }
            }
            for (String sql : createIndexes) {
                if (database instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(database, sql);
                } else {
                    database.execSQL(sql);
                }
            }
            for (String sql : createTriggers) {
                if (database instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(database, sql);
                } else {
                    database.execSQL(sql);
                }
            }
            for (String sql : createInitialInserts) {
                if (database instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL(database, sql);
                } else {
                    database.execSQL(sql);
                }
            }
            // Runs after the seed rows are in place. getContext and getFacades here resolve to the
            // enclosing provider, reached through this non-static inner class.
            VersioningContentProviderManager.getInstance(getContext()).onCreate(database, getFacades());

            // Inserting the custom workouts goes through ContentProviderManager, which reaches the
            // database through this provider; posting it 50 ms later lets onCreate return and the
            // helper finish opening first. The Handler posts to the main looper.
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The configured custom workouts are read when the task runs, not when
                    // onCreate ran, and each TrainingDay is inserted through
                    // ContentProviderManager.
                    for (final TrainingDay currentDay : ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getCustomWorkouts()) {
                        ContentProviderManager.getInstance(getContext()).insertCustomWorkout(currentDay);
                    }
                }
            }, 50);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Cases 1 and 2 have no break, so a database at version 1 or 2 gets the repetition
            // updates and then falls into default; any other old version only reaches the
            // versioning manager. Upgrading from 2 to 3 therefore runs the four updates, when the
            // package matches, followed by the manager's onUpgrade.
            switch (oldVersion) {
               case 1:
               case 2:
                   // The updates apply only when the app's package name equals the one compared
                   // here. Each statement sets the repetitions of one training set, identified by
                   // its training day id and exercise number.
                   if (this.appContext.getPackageName().equals("com.dradatro.android.sixpack.lite")) {
                       if (database instanceof SQLiteDatabase) {
                           SQLiteInstrumentation.execSQL(database, "update trainingSet set repetitions = 28 where _trainingDayId = 22 AND exercise = 29");
                       } else {
                           database.execSQL("update trainingSet set repetitions = 28 where _trainingDayId = 22 AND exercise = 29");
                       }
                       if (database instanceof SQLiteDatabase) {
                           SQLiteInstrumentation.execSQL(database, "update trainingSet set repetitions = 30 where _trainingDayId = 23 AND exercise = 22");
                       } else {
                           database.execSQL("update trainingSet set repetitions = 30 where _trainingDayId = 23 AND exercise = 22");
                       }
                       if (database instanceof SQLiteDatabase) {
                           SQLiteInstrumentation.execSQL(database, "update trainingSet set repetitions = 32 where _trainingDayId = 24 AND exercise = 47");
                       } else {
                           database.execSQL("update trainingSet set repetitions = 32 where _trainingDayId = 24 AND exercise = 47");
                       }
                       if (database instanceof SQLiteDatabase) {
                           SQLiteInstrumentation.execSQL(database, "update trainingSet set repetitions = 34 where _trainingDayId = 25 AND exercise = 31");
                       } else {
                           database.execSQL("update trainingSet set repetitions = 34 where _trainingDayId = 25 AND exercise = 31");
                       }
                   }
               default:
                   // Facades come from FacadeUtils here, using the stored application context,
                   // while onCreate takes them from getFacades().
                   VersioningContentProviderManager.getInstance(this.appContext).onUpgrade(database, FacadeUtils.getFacades(this.appContext));
                }
        }
    }

    /**
     * Inserts each row on its own, with no transaction opened here, so a failure partway leaves
     * the earlier rows stored unless the caller began a transaction through the transaction URI.
     * Null entries are skipped, and rows whose insert returns -1 are not counted: for three values
     * where one is null and one fails, the result is 1.
     */
    private int bulkInsertAnyTable(ContentValues[] values, String tableName) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int insertCount = 0;
        for (ContentValues currentValues : values) {
            if (currentValues == null) {
                continue;
            }

            long rowId = -1;

            if (db instanceof SQLiteDatabase) {
                rowId = SQLiteInstrumentation.insert(db, tableName, null, currentValues);
            } else {
                rowId = db.insert(tableName, null, currentValues);
            }

            if (rowId != -1) {
                insertCount ++;
            }
        }

        return insertCount;
    }

    private int bulkInsertExercise(ContentValues[] values) {
        return bulkInsertAnyTable(values, "exercise");
    }

    private int bulkInsertTrainingDay(ContentValues[] values) {
        return bulkInsertAnyTable(values, "trainingDay");
    }

    private int bulkInsertTrainingPlan(ContentValues[] values) {
        return bulkInsertAnyTable(values, "trainingPlan");
    }

    private int bulkInsertTrainingSet(ContentValues[] values) {
        int valuesInserted = bulkInsertAnyTable(values, "trainingSet");
        return valuesInserted;
    }

    private int bulkInsertWorkoutSession(ContentValues[] values) {
        return bulkInsertAnyTable(values, "workoutSession");
    }

    /**
     * Workout sets live in the exerciseData table, reached through the workoutData path.
     */
    private int bulkInsertWorkoutSet(ContentValues[] values) {
        return bulkInsertAnyTable(values, "exerciseData");
    }

    /**
     * One row per training day, with its plan columns. The LEFT JOIN keeps days whose plan id
     * matches no plan, filling the plan columns with nulls.
     */
    private static final String createSqlQueryTrainingDay()
    {
        StringBuffer sbSql;

        sbSql = new StringBuffer();
        sbSql.append("SELECT ");
        sbSql.append("trainingPlan.*, ");
        sbSql.append("trainingDay.* ");
        sbSql.append(" FROM ");
        sbSql.append("trainingDay");
        sbSql.append(" LEFT JOIN trainingPlan ON PLAN_ID = _trainingPlanId");

        return sbSql.toString();
    }

    /**
     * One row per training set, carrying its day, plan and exercise columns. The exercise join
     * matches the set's exercise column against exerciseNumber, not against EXERCISE_ID.
     */
    private static final String createSqlQueryTrainingPlan()
    {
        StringBuffer sbSql;

        sbSql = new StringBuffer();
        sbSql.append("SELECT ");
        sbSql.append("exercise.*, ");
        sbSql.append("trainingPlan.*, ");
        sbSql.append("trainingDay.*, ");
        sbSql.append("trainingSet.* ");
        sbSql.append(" FROM ");
        sbSql.append("trainingSet");
        sbSql.append(" LEFT JOIN trainingDay ON ");
        sbSql.append("_trainingDayId = DAY_ID");
        sbSql.append(" LEFT JOIN trainingPlan ON PLAN_ID = _trainingPlanId");
        sbSql.append(" LEFT JOIN exercise ON exerciseNumber = exercise");

        return sbSql.toString();
    }

    /**
     * One row per exerciseData entry of each session, together with the day's custom title and
     * flag and the plan name. A session with no exercise data still yields one row, with null
     * exercise columns.
     */
    private static String createSqlQueryWorkoutOfflineSession() {
        StringBuffer sbSql;

        sbSql = new StringBuffer();
        sbSql.append("SELECT ");
        sbSql.append("workoutSession.*, ");
        sbSql.append("exerciseData.*, ");
        sbSql.append("trainingDay.customWorkoutTitle, ");
        sbSql.append("trainingDay.isCustomWorkout, ");
        sbSql.append("trainingPlan.name");
        sbSql.append(" FROM ");
        sbSql.append("workoutSession");
        sbSql.append(" LEFT JOIN exerciseData ON WORKOUT_SESSION_ID = _workoutSessionTableId");
        sbSql.append(" LEFT JOIN trainingDay ON _trainingDayId = DAY_ID");
        sbSql.append(" LEFT JOIN trainingPlan ON _trainingPlanId = PLAN_ID");

        return sbSql.toString();
    }

    /**
     * Returns exerciseData columns only, but starts from workoutSession, so the WORKOUT_SESSION_ID
     * filter that query() may append applies to the session table.
     */
    private static final String createSqlQueryWorkoutSession()
    {
        StringBuffer sbSql;

        sbSql = new StringBuffer();
        sbSql.append("SELECT ");
        sbSql.append("exerciseData.*, ");
        sbSql.append("exerciseData.* ");
        sbSql.append(" FROM ");
        sbSql.append("workoutSession");
        sbSql.append(" LEFT JOIN exerciseData ON WORKOUT_SESSION_ID = _workoutSessionTableId");

        return sbSql.toString();
    }

    /**
     * Each statement is guarded by "if not exists", so running it against an existing object does
     * nothing.
     */
    private List<String> getCreateIndexStatements() {
        List<String> statements = new LinkedList<String>();

        statements.add("create index if not exists idxInternalId on "+"trainingDay"+" (_trainingPlanId);");
        statements.add("create index if not exists idxInternalId on "+"trainingSet"+" (exercise);");

        return statements;
    }

    /**
     * Six tables with autoincrement primary keys and no declared foreign keys. The links exist
     * only as column conventions used by the join queries: trainingDay._trainingPlanId to PLAN_ID,
     * trainingSet._trainingDayId and workoutSession._trainingDayId to DAY_ID, and
     * exerciseData._workoutSessionTableId to WORKOUT_SESSION_ID.
     */
    private List<String> getCreateStatements() {
        StringBuilder trainingPlan;
        StringBuilder trainingDay;
        StringBuilder trainingSet;
        StringBuilder exercise;
        StringBuilder exerciseData;
        StringBuilder workoutSession;

        List<String> statements;

        statements = new LinkedList<String>();

        trainingPlan = new StringBuilder("create table if not exists ");
        trainingPlan.append("trainingPlan").append(" (");
        trainingPlan.append("PLAN_ID").append(" integer primary key autoincrement, ");
        trainingPlan.append("planGroup").append(" integer,");
        trainingPlan.append("level").append(" integer,");
        trainingPlan.append("name").append(" text");
        trainingPlan.append(")");

        trainingDay = new StringBuilder("create table if not exists ");
        trainingDay.append("trainingDay").append(" (");
        trainingDay.append("DAY_ID").append(" integer primary key autoincrement, ");
        trainingDay.append("_trainingPlanId").append(" integer,");
        trainingDay.append("customWorkoutTitle").append(" text,");
        trainingDay.append("isCustomWorkout").append(" integer,");
        trainingDay.append("dateCompleted").append(" integer,");
        trainingDay.append("day").append(" integer,");
        trainingDay.append("daysPause").append(" integer");
        trainingDay.append(")");

        trainingSet = new StringBuilder("create table if not exists ");
        trainingSet.append("trainingSet").append(" (");
        trainingSet.append("SET_ID").append(" integer primary key autoincrement, ");
        trainingSet.append("_trainingDayId").append(" integer,");
        trainingSet.append("exercise").append(" integer,");
        trainingSet.append("pauseMillis").append(" integer,");
        trainingSet.append("exerciseOrder").append(" integer,");
        trainingSet.append("repetitions").append(" integer,");
        trainingSet.append("sets").append(" integer");
        trainingSet.append(")");

        exercise = new StringBuilder("create table if not exists ");
        exercise.append("exercise").append(" (");
        exercise.append("EXERCISE_ID").append(" integer primary key autoincrement, ");
        exercise.append("exerciseNumber").append(" integer,");
        exercise.append("category").append(" integer,");
        exercise.append("difficulty").append(" integer,");
        exercise.append("durationMillis").append(" integer,");
        exercise.append("favorite").append(" integer,");
        exercise.append("feature").append(" integer,");
        exercise.append("thumbnail").append(" integer");
        exercise.append(")");

        exerciseData = new StringBuilder("create table if not exists ");
        exerciseData.append("exerciseData").append(" (");
        exerciseData.append("EXERCISE_DATA_ID").append(" integer primary key autoincrement, ");
        exerciseData.append("_workoutSessionTableId").append(" integer,");
        exerciseData.append("type").append(" text,");
        exerciseData.append("timestamp").append(" integer,");
        exerciseData.append("key").append(" text,");
        exerciseData.append("name").append(" text,");
        exerciseData.append("repetitions").append(" integer,");
        exerciseData.append("repetitionsGoal").append(" integer,");
        exerciseData.append("currentSet").append(" integer,");
        exerciseData.append("setsGoal").append(" integer,");
        exerciseData.append("duration").append(" integer,");
        exerciseData.append("extramile").append(" integer");
        exerciseData.append(")");

        workoutSession = new StringBuilder("create table if not exists ");
        workoutSession.append("workoutSession").append(" (");
        workoutSession.append("WORKOUT_SESSION_ID").append(" integer primary key autoincrement, ");
        workoutSession.append("_trainingDayId").append(" integer,");
        workoutSession.append("feeling").append(" integer,");
        workoutSession.append("note").append(" integer,");
        workoutSession.append("avgPulse").append(" integer,");
        workoutSession.append("calories").append(" integer,");
        workoutSession.append("endTime").append(" integer,");
        // With these defaults of 0, a newly inserted session counts as not completed and not
        // online, so it appears in the offline-sessions query until isOnline is set.
        workoutSession.append("isCompleted").append(" integer default 0,");
        workoutSession.append("isOnline").append(" integer default 0,");
        workoutSession.append("isHrAvailable").append(" integer,");
        workoutSession.append("isExtramileComplete").append(" integer,");
        workoutSession.append("pauseInMillis").append(" integer,");
        workoutSession.append("serverSessionId").append(" integer,");
        workoutSession.append("sessionDuration").append(" integer,");
        workoutSession.append("startDate").append(" integer,");
        workoutSession.append("totalRepetitions").append(" integer,");
        workoutSession.append("uploadAt").append(" integer,");
        workoutSession.append("userId").append(" integer,");
        workoutSession.append("picturePath").append(" text, ");
        workoutSession.append("pictureTimestamp").append(" integer default 0,");
        workoutSession.append("pictureIsOnline").append(" integer default 0 ");
        workoutSession.append(")");

        // No table references another, so the order of these statements does not affect creation.
        statements.add(exercise.toString());
        statements.add(trainingDay.toString());
        statements.add(trainingPlan.toString());
        statements.add(trainingSet.toString());
        statements.add(exerciseData.toString());
        statements.add(workoutSession.toString());

        return statements;
    }

    /**
     * The trigger matches exerciseData rows on old.WORKOUT_SESSION_ID. A delete through the
     * workoutStatus URI with any selection therefore also removes the data rows of every session
     * it deletes.
     */
    private List<String> getCreateTriggerStatements() {
        List<String> statements;

        statements = new LinkedList<String>();

        // deleting a workout session also deletes its exercise data
        statements.add("create trigger if not exists workoutDeleteTrigger after delete on workoutSession begin delete from exerciseData where old.WORKOUT_SESSION_ID=_workoutSessionTableId;end;");

        return statements;
    }

    /**
     * Reads the asset database/sql_inserts.txt as UTF-8 and treats every line as one complete SQL
     * statement, so a statement spread over several lines would be run in pieces. An IOException
     * is logged and the lines read so far, possibly none, are returned, which leaves a newly
     * created database without seed rows.
     */
    private List<String> getInitialInsertStatements() {
        List<String> inserts;
        InputStream inputStream;
        BufferedReader reader;

        inserts = new ArrayList<String>();

        String line;
        try
        {
            inputStream = this.getContext().getAssets().open("database/sql_inserts.txt");
            reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            while ((line = reader.readLine()) != null) {
                inserts.add(line);
            }

            reader.close();

        }
        catch (IOException e)
        {
            Logger.getLogger(TAG).error(e, "getInitialInsertStatements");
        }

        return inserts;
    }

    /**
     * Returns true at once if a helper already exists. Otherwise it refills the statement lists,
     * creates the helper and opens the writable database, the step that triggers
     * DatabaseHelper.onCreate or onUpgrade. It returns false when opening throws SQLiteException,
     * and mDbHelper then still holds the helper that failed.
     */
    private boolean openDatabaseFile(boolean forceInternal)
    {
        if (mDbHelper != null)
        {
            return true;
        }
        closeDb();


        // These statement lists are static and refilled on each open; DatabaseHelper.onCreate
        // runs all of them, and only when the database file does not exist yet.
        createTables.clear();
        createIndexes.clear();
        createInitialInserts.clear();
        createTriggers.clear();
        createTables.addAll(getCreateStatements());
        createIndexes.addAll(getCreateIndexStatements());
        createInitialInserts.addAll(getInitialInsertStatements());
        createTriggers.addAll(getCreateTriggerStatements());

        // forceInternal, or no custom location known to DatabaseLocator, selects the default
        // database directory. Otherwise the path from DatabaseLocator is used, and a null path
        // also ends up at the default name through the helper constructor.
        if (forceInternal || !DatabaseLocator.hasCustomLocation())
        {
            mDbHelper = new DatabaseHelper(getContext(), null);
        }
        else
        {
            String path = DatabaseLocator.getCustomLocation(getContext());

            if (path != null) {
                // A resolved path is stored back into DatabaseLocator before the helper is built.
                DatabaseLocator.setCustomLocation(path);
            }
            mDbHelper = new DatabaseHelper(getContext(), path);
        }

        SQLiteDatabase db;

        try
        {
            // The first getWritableDatabase call creates or upgrades the file: a new file runs
            // onCreate, and a file below schema version 3 runs onUpgrade.
            db = mDbHelper.getWritableDatabase();
        }
        catch (SQLiteException e)
        {
            Log.d(TAG, "openDatabaseFile - catch", e);
            return false;
        }

        return db != null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        int insertCount = -1;

        // A closed database or a null array returns UNDEFINED_ENTRY before the URI is examined. An
        // unmatched URI throws IllegalArgumentException rather than delegating to the superclass
        // as the other operations do.
        if (mDbHelper == null)
        {
            return UNDEFINED_ENTRY;
        }
        else if (values == null) {
            return UNDEFINED_ENTRY;
        }

        // Opens the writable database before dispatch. The handle is discarded, and each bulk
        // helper fetches it again.
        mDbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri))
        {
            case CODE_SQL_TRAININGS_PLAN_TABLE:
                insertCount = bulkInsertTrainingPlan(values);
                break;
            case CODE_SQL_TRAINING_DAY_TABLE:
                insertCount = bulkInsertTrainingDay(values);
                break;
            case CODE_SQL_TRAINING_SET_TABLE:
                insertCount = bulkInsertTrainingSet(values);
                break;
            case CODE_SQL_EXCERCISE_TABLE:
                insertCount = bulkInsertExercise(values);
                break;
            case CODE_SQL_WORKOUT_SESSION_TABLE:
                insertCount = bulkInsertWorkoutSession(values);
                break;
            case CODE_SQL_EXERCISE_DATA_TABLE:
                insertCount = bulkInsertWorkoutSet(values);
                break;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
        // Observers of the URI are notified even when some or all rows failed to insert.
        getContext().getContentResolver().notifyChange(uri, null);
        return insertCount;
    }


    @Override
    public void closeDb()
    {
        // Closes the database and then the helper and clears the shared field, so the next
        // openDatabaseFile builds a new helper. With no helper, nothing happens. Fetching the
        // writable database first may open a database that was not yet open, only for it to be
        // closed.
        if (mDbHelper != null)
        {
            mDbHelper.getWritableDatabase().close();
            mDbHelper.close();
            mDbHelper = null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int result = -1;
        if (mDbHelper == null)
        {
            return UNDEFINED_ENTRY;
        }
        SQLiteDatabase writableDB = mDbHelper.getWritableDatabase();

        final long begin = System.currentTimeMillis();
        // Table URIs delete from their table with the caller's selection. Deleting from the
        // workout session table also fires the trigger on exerciseData, and other URIs go to
        // BaseContentProvider.
        switch (uriMatcher.match(uri))
        {
            case CODE_SQL_TRAININGS_PLAN_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "trainingPlan", selection, selectionArgs);
                } else {
                    result = writableDB.delete("trainingPlan", selection, selectionArgs);
                }
                break;
            case CODE_SQL_TRAINING_DAY_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "trainingDay", selection, selectionArgs);
                } else {
                    result = writableDB.delete("trainingDay", selection, selectionArgs);
                }
                break;
            case CODE_SQL_TRAINING_SET_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "trainingSet", selection, selectionArgs);
                } else {
                    result = writableDB.delete("trainingSet", selection, selectionArgs);
                }
                break;
            case CODE_SQL_EXCERCISE_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "exercise", selection, selectionArgs);
                } else {
                    result = writableDB.delete("exercise", selection, selectionArgs);
                }
                break;
            case CODE_SQL_WORKOUT_SESSION_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "workoutSession", selection, selectionArgs);
                } else {
                    result = writableDB.delete("workoutSession", selection, selectionArgs);
                }
                break;
            case CODE_SQL_EXERCISE_DATA_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    result = SQLiteInstrumentation.delete(writableDB, "exerciseData", selection, selectionArgs);
                } else {
                    result = writableDB.delete("exerciseData", selection, selectionArgs);
                }
                break;
            default:
                result = super.delete(uri, selection, selectionArgs);
                break;
        }

        long end = System.currentTimeMillis();

        // The log shows the matcher code rather than the URI text, for example 8 for the workout
        // session table, plus the elapsed milliseconds.
        Log.d(TAG, "delete, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - begin));
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    /**
     * Hands the shared helper to the base class; the value is null while the database is closed.
     */
    @Override
    public SQLiteOpenHelper getDbHelper() {
        return mDbHelper;
    }

    @Override
    public String getType(Uri uri)
    {
        // For table URIs this returns the path segment itself, for example "trainingDayTable" for
        // the training day URI, rather than a MIME type. Other URIs get the superclass answer.
        switch (uriMatcher.match(uri))
        {
            case CODE_SQL_TRAININGS_PLAN_TABLE:
                return PATH_SQL_TRAINING_PLAN_TABLE;
            case CODE_SQL_TRAINING_DAY_TABLE:
                return PATH_SQL_TRAINING_DAY_TABLE;
            case CODE_SQL_TRAINING_SET_TABLE:
                return PATH_SQL_TRAINING_SET_TABLE;
            case CODE_SQL_EXCERCISE_TABLE:
                return PATH_SQL_EXERCISE_TABLE;
            case CODE_SQL_WORKOUT_SESSION_TABLE:
                return PATH_SQL_WORKOUT_SESSION_TABLE;
            case CODE_SQL_EXERCISE_DATA_TABLE:
                return PATH_SQL_EXERCISE_DATA_TABLE;
        }

        return super.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Uri resultUri = null;
        long rowId = -1;

        // These guard results are Uris that wrap message text rather than a row id, so callers
        // reading an id from the result have to allow for them.
        if (mDbHelper == null)
        {
            return Uri.parse("Open database first!");
        }
        else if (values == null)
        {
            return Uri.parse("no values to insert");
        }

        SQLiteDatabase writableDB = mDbHelper.getWritableDatabase();

        final long begin = System.currentTimeMillis();

        switch (uriMatcher.match(uri))
        {
            case CODE_SQL_TRAININGS_PLAN_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "trainingPlan", null, values);
                } else {
                    rowId = writableDB.insert("trainingPlan", null, values);
                }
                break;
            case CODE_SQL_TRAINING_DAY_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "trainingDay", null, values);
                } else {
                    rowId = writableDB.insert("trainingDay", null, values);
                }
                break;
            case CODE_SQL_TRAINING_SET_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "trainingSet", null, values);
                } else {
                    rowId = writableDB.insert("trainingSet", null, values);
                }
                break;
            case CODE_SQL_EXCERCISE_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "exercise", null, values);
                } else {
                    rowId = writableDB.insert("exercise", null, values);
                }
                break;
            case CODE_SQL_WORKOUT_SESSION_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "workoutSession", null, values);
                } else {
                    rowId = writableDB.insert("workoutSession", null, values);
                }
                break;
            case CODE_SQL_EXERCISE_DATA_TABLE:
                if (writableDB instanceof SQLiteDatabase) {
                    rowId = SQLiteInstrumentation.insert(writableDB, "exerciseData", null, values);
                } else {
                    rowId = writableDB.insert("exerciseData", null, values);
                }
                break;
            default:
                // A delegated URI returns the superclass Uri. If that Uri is null, rowId is still
                // -1 and the method returns the Uri "-1".
                resultUri = super.insert(uri, values);
                break;
        }

        long end = System.currentTimeMillis();

        Log.d(TAG, "insert, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - begin));
        // Observers are notified for every call that passed the guards, including inserts that
        // failed.
        getContext().getContentResolver().notifyChange(uri, null);

        if (resultUri != null)
        {
            return resultUri;
        }
        else
        {
            // The row id becomes the whole Uri text, for example "42" for row 42, or "-1" when the
            // insert failed.
            return Uri.parse(String.valueOf(rowId));
        }
    }

    @Override
    public boolean onCreate()
    {
        super.onCreate();

        // The authority comes from a string resource. The URIs built here and the matcher entries
        // registered below both use it, so a URI with any other authority does not match.
        String authority = getContext().getString(R.string.flavor_contentprovider_sqlite);

        CONTENT_URI_TRAINING_PLAN_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_TRAINING_PLAN_TABLE);
        CONTENT_URI_TRAINING_DAY_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_TRAINING_DAY_TABLE);
        CONTENT_URI_TRAINING_SET_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_TRAINING_SET_TABLE);
        CONTENT_URI_WORKOUT_SESSION_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_WORKOUT_SESSION_TABLE);
        CONTENT_URI_WORKOUT_SET_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_EXERCISE_DATA_TABLE);
        CONTENT_URI_EXERCISE_TABLE = Uri.parse(CONTENT + authority + "/" + PATH_SQL_EXERCISE_TABLE);
        CONTENT_URI_REOPEN_DB = Uri.parse(CONTENT + authority + "/" + PATH_REOPEN_DB);
        CONTENT_URI_TRANSACTION = Uri.parse(CONTENT + authority + "/" + PATH_TRANSACTION);
        CONTENT_URI_RAW_QUERY = Uri.parse(CONTENT + authority + "/" + PATH_RAW);

        uriMatcher.addURI(authority, PATH_SQL_TRAINING_PLAN_TABLE, CODE_SQL_TRAININGS_PLAN_TABLE);
        uriMatcher.addURI(authority, PATH_SQL_TRAINING_DAY_TABLE, CODE_SQL_TRAINING_DAY_TABLE);
        uriMatcher.addURI(authority, PATH_SQL_TRAINING_SET_TABLE, CODE_SQL_TRAINING_SET_TABLE);
        uriMatcher.addURI(authority, PATH_SQL_EXERCISE_TABLE, CODE_SQL_EXCERCISE_TABLE);
        uriMatcher.addURI(authority, PATH_SQL_WORKOUT_SESSION_TABLE, CODE_SQL_WORKOUT_SESSION_TABLE);
        uriMatcher.addURI(authority, PATH_SQL_EXERCISE_DATA_TABLE, CODE_SQL_EXERCISE_DATA_TABLE);
        uriMatcher.addURI(authority, PATH_REOPEN_DB, CODE_REOPEN_DB);
        uriMatcher.addURI(authority, PATH_TRANSACTION, CODE_TRANSACTION);
        uriMatcher.addURI(authority, PATH_RAW, CODE_RAW_QUERY);

        closeDb();
        // The DataLocation preference is read as a string and parsed. "1", which is also the
        // default when the preference is unset, forces internal storage, and any other number
        // allows a custom location. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException. The result reports whether the database could be opened.
        return openDatabaseFile((Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("DataLocation", "1")) == 1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // The method works in two modes. A selection equal to RAW_QUERY runs a prebuilt join
        // chosen by selectionArgs[0], ignoring uri, projection and sortOrder. Any other selection
        // gives a plain table query or a transaction command chosen by the URI. The cursor stays
        // null when the database is closed, the raw key is unknown or the transaction branch runs.
        Cursor cursor = null;

        if (mDbHelper == null)
        {
            return cursor;
        }

        // Reads also use the writable handle, the same one the transaction branch below begins and
        // ends transactions on.
        SQLiteDatabase writableDB = mDbHelper.getWritableDatabase();

        if (selection != null && selection.equals(RAW_QUERY))
        {
            if (selectionArgs != null) {
                if (selectionArgs.length > 0)
                {
                    // Argument [1] is the plan group and [2] the level. For example,
                    // {"trainingPlanByLevelAndGroup", "2", "1"} returns each set of group 2, level
                    // 1, ordered by day and then exercise order. Fewer than three elements throws
                    // ArrayIndexOutOfBoundsException.
                    if (RAW_TRAINING_PLAN_DAYS.equals(selectionArgs[0]))
                    {
                        StringBuffer sbSql;

                        sbSql = new StringBuffer(SQL_QUERY_TRAININGPLAN);
                        sbSql.append(" WHERE ");
                        sbSql.append("planGroup = ?");
                        sbSql.append(" AND ");
                        sbSql.append("level = ?");
                        sbSql.append(" ORDER BY ").append("DAY_ID,exerciseOrder");
                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        String[] sqlArgs = new String[] {String.valueOf(selectionArgs[1]), String.valueOf(selectionArgs[2])};
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);

                    }
                    else if (RAW_TRAINING_DAY_BY_ID.equals(selectionArgs[0]))
                    {
                        // Argument [1] is a DAY_ID; the query returns that day's sets with their
                        // plan and exercise columns.
                        StringBuffer sbSql;

                        sbSql = new StringBuffer(SQL_QUERY_TRAININGPLAN);
                        sbSql.append(" WHERE ");
                        sbSql.append("DAY_ID = ?");
                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        String[] sqlArgs = new String[] {String.valueOf(selectionArgs[1])};
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                    }
                    else if (RAW_TRAINING_DAY_ID_BY_DAY.equals(selectionArgs[0]))
                    {
                        // Arguments [1] to [3] are plan name, level and day number, bound in that
                        // order against the day-with-plan join.
                        StringBuffer sbSql;

                        sbSql = new StringBuffer(SQL_QUERY_TRAININGDAY);
                        sbSql.append(" WHERE ");
                        sbSql.append("name = ?").append(" AND ");
                        sbSql.append("level = ?").append(" AND ");
                        sbSql.append("day = ?");
                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        String[] sqlArgs = new String[] {String.valueOf(selectionArgs[1]), String.valueOf(selectionArgs[2]), String.valueOf(selectionArgs[3])};
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                    }
                    else if (RAW_CUSTOM_TRAINING_DAYS.equals(selectionArgs[0]))
                    {
                        // Needs no argument beyond the key and returns the sets of every day
                        // flagged isCustomWorkout = 1.
                        StringBuffer sbSql;

                        sbSql = new StringBuffer(SQL_QUERY_TRAININGPLAN);
                        sbSql.append(" WHERE ");
                        sbSql.append("isCustomWorkout = 1");
                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, null) : writableDB.rawQuery(sql, null);
                    }
                    else if (RAW_NEXT_TRAINING_DAY.equals(selectionArgs[0]))
                    {
                        // Arguments [1] and [2] are the plan group and a DAY_ID. The day is
                        // returned only when its plan belongs to that group.
                        StringBuffer sbSql;

                        sbSql = new StringBuffer(SQL_QUERY_TRAININGDAY);
                        sbSql.append(" WHERE ");
                        sbSql.append("planGroup = ?");
                        sbSql.append(" AND ");
                        sbSql.append("DAY_ID = ?");
                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        String[] sqlArgs = new String[] {String.valueOf(selectionArgs[1]), String.valueOf(selectionArgs[2])};
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                    }
                    else if (RAW_WORKOUT_SESSION.equals(selectionArgs[0]))
                    {
                        StringBuffer sbSql;
                        // Argument [1] is optional. A non-null session id restricts the rows to
                        // that session; otherwise the data of every session is returned with no
                        // arguments bound.
                        String[] sqlArgs = null;

                        sbSql = new StringBuffer(SQL_QUERY_WORKOUT);

                        if (selectionArgs.length >= 2 && selectionArgs[1] != null)
                        {
                            sbSql.append(" WHERE ");
                            sbSql.append("WORKOUT_SESSION_ID = ?");
                            sqlArgs = new String[] {selectionArgs[1]};
                        }

                        Log.d(TAG, sbSql.toString());

                        String sql = sbSql.toString();
                        cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                    }
                    else if (RAW_OFFLINE_SESSIONS.equals(selectionArgs[0]))
                    {
                        // Argument [1] is the user id, and only that user's sessions with isOnline
                        // = 0 are returned. When only the key is given, the cursor stays null.
                        if (selectionArgs.length > 1)
                        {
                            StringBuffer sbSql;

                            sbSql = new StringBuffer(SQL_QUERY_WORKOUT_OFFLINE_SESSIONS);
                            sbSql.append(" WHERE ");
                            sbSql.append("isOnline = 0 AND ");
                            sbSql.append("userId = ?");
                            Log.d(TAG, sbSql.toString());

                            String sql = sbSql.toString();
                            String[] sqlArgs = new String[] {String.valueOf(selectionArgs[1])};
                            cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                        }
                    }
                    else if (RAW_SESSION_BY_ID.equals(selectionArgs[0]))
                    {
                        if (selectionArgs.length > 1)
                        {
                            StringBuffer sbSql;

                            // Argument [1] holds comma-separated session ids, and each is trimmed
                            // and bound to its own placeholder. For example, "3, 7" becomes the
                            // args {"3","7"} and the clause WORKOUT_SESSION_ID in (?,?). A null
                            // list gives no arguments and empty parentheses.
                            String[] sqlArgs = (selectionArgs[1] == null) ? new String[0] : selectionArgs[1].split(",");
                            StringBuilder placeholders = new StringBuilder();
                            for (int i = 0; i < sqlArgs.length; i++) {
                                sqlArgs[i] = sqlArgs[i].trim();
                                if (i > 0) {
                                    placeholders.append(",");
                                }
                                placeholders.append("?");
                            }

                            sbSql = new StringBuffer(SQL_QUERY_WORKOUT_OFFLINE_SESSIONS);
                            sbSql.append(" WHERE ");
                            sbSql.append("WORKOUT_SESSION_ID in ").append("(").append(placeholders).append(")");
                            Log.d(TAG, sbSql.toString());

                            String sql = sbSql.toString();
                            cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.rawQuery(writableDB, sql, sqlArgs) : writableDB.rawQuery(sql, sqlArgs);
                        }
                    }
                }
            }
        }
        else
        {
            // Table URIs pass projection, selection, arguments and sortOrder unchanged to a
            // single-table query with no grouping.
            switch (uriMatcher.match(uri))
            {
                case CODE_SQL_TRAININGS_PLAN_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "trainingPlan", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("trainingPlan", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_SQL_TRAINING_DAY_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "trainingDay", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("trainingDay", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_SQL_TRAINING_SET_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "trainingSet", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("trainingSet", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_SQL_EXCERCISE_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "exercise", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("exercise", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_SQL_WORKOUT_SESSION_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "workoutSession", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("workoutSession", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_SQL_EXERCISE_DATA_TABLE:
                    cursor = (writableDB instanceof SQLiteDatabase) ? SQLiteInstrumentation.query(writableDB, "exerciseData", projection, selection, selectionArgs, null, null, sortOrder) : writableDB.query("exerciseData", projection, selection, selectionArgs, null, null, sortOrder);
                    break;
                case CODE_TRANSACTION: {
                    // selectionArgs[0] names the command, compared ignoring case; null or empty
                    // selectionArgs throws. Android binds a database transaction to the thread
                    // that began it, so the matching commit or rollback must come from that same
                    // thread.
                    if (BEGIN.equalsIgnoreCase(selectionArgs[0])) {
                        transactionCount++;
                        writableDB.beginTransaction();
                    }
                    else if (COMMIT.equalsIgnoreCase(selectionArgs[0])) {
                        // The inTransaction check keeps commit and rollback from calling
                        // endTransaction when no transaction is open, which would throw.
                        if (writableDB.inTransaction() ) {
                            writableDB.setTransactionSuccessful();
                            writableDB.endTransaction();
                            transactionCount--;
                        }
                    }
                    else if (ROLLBACK.equalsIgnoreCase(selectionArgs[0])) {
                        // Ending without setTransactionSuccessful marks the transaction as failed,
                        // so its changes are rolled back when the outermost transaction ends.
                        if (writableDB.inTransaction() ) {
                            writableDB.endTransaction();
                            transactionCount--;
                        }
                    }
                    break;
                }
                default:
                    cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
                    break;
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs)
    {
        int updateCount = 0;
        // A closed database or null values returns UNDEFINED_ENTRY. Otherwise the result is the
        // number of rows updated in the matched table, or the superclass result for other URIs.
        if (mDbHelper == null || values == null)
        {
            Log.d(TAG, "update: dbHelper == null || values == null");
            return UNDEFINED_ENTRY;
        }
        SQLiteDatabase writableDb = mDbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri))
        {
            case CODE_SQL_TRAININGS_PLAN_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "trainingPlan", values, where, whereArgs) : writableDb.update("trainingPlan", values, where, whereArgs);
                break;
            case CODE_SQL_TRAINING_DAY_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "trainingDay", values, where, whereArgs) : writableDb.update("trainingDay", values, where, whereArgs);
                break;
            case CODE_SQL_TRAINING_SET_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "trainingSet", values, where, whereArgs) : writableDb.update("trainingSet", values, where, whereArgs);
                break;
            case CODE_SQL_EXCERCISE_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "exercise", values, where, whereArgs) : writableDb.update("exercise", values, where, whereArgs);
                break;
            case CODE_SQL_WORKOUT_SESSION_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "workoutSession", values, where, whereArgs) : writableDb.update("workoutSession", values, where, whereArgs);
                break;
            case CODE_SQL_EXERCISE_DATA_TABLE:
                updateCount = (writableDb instanceof SQLiteDatabase) ? SQLiteInstrumentation.update(writableDb, "exerciseData", values, where, whereArgs) : writableDb.update("exerciseData", values, where, whereArgs);
                break;
            default:
                updateCount = super.update(uri, values, where, whereArgs);
                break;
        }

        // Observers are notified whenever the guard passed, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }
}
