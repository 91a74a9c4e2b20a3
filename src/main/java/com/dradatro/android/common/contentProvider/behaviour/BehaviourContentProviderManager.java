/*
 * Reads and writes per-id behaviour rows through the content resolver. Each row becomes a
 * MovingAverage, and each Behaviour is turned back into column values. Every public call wraps its
 * work in a ContentProviderManagerOperation, passes it to the base class's execute, and then reads
 * the value the operation stored with setResult. Reads fill in defaults, so an id with no stored
 * row comes back as a fresh MovingAverage for that id. One shared instance is created by
 * initialize or getInstance(Context), and getInstance() without a context works only after one of
 * those has run.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.List;

import app.ui.Logger;
import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.common.statistics.MovingAverage;

import static com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade.BehaviourTable.COUNT;
import static com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade.BehaviourTable.ROW_ID;
import static com.dradatro.android.common.contentProvider.behaviour.BehaviourFacade.BehaviourTable.UPDATED_AT;

public class BehaviourContentProviderManager extends BaseContentProviderManager {
    private static final String TAG = "BehaviourContentProvide";
    /**
     * Shared instance; stays null until getInstance(Context) or initialize runs.
     */
    private static BehaviourContentProviderManager instance;
    /**
     * Holds the application context derived from the constructor argument rather than the argument
     * itself.
     */
    private final Context context;

    public BehaviourContentProviderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Maps a MovingAverage to the behaviour table columns; the id goes into ROW_ID, so an insert with a
     * positive id keeps that id as the primary key.
     */
    private ContentValues getContentValuesFromBehaviour(Behaviour MovingAverage) {
        ContentValues values = new ContentValues();
        values.put(ROW_ID, MovingAverage.id);
        values.put(COUNT, MovingAverage.count);
        values.put(UPDATED_AT, MovingAverage.updatedAt);
        return values;
    }

    /**
     * Throws NullPointerException with a message instead of returning null when no instance has
     * been created yet.
     */
    public static BehaviourContentProviderManager getInstance() {
        if (instance == null)
            throw new NullPointerException("You must initialize this singleton with the application context to use this method.");
        return instance;
    }

    /**
     * The first check skips locking once the instance exists. The second check, under the class
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static BehaviourContentProviderManager getInstance(Context context) {
        if (instance != null)
            return instance;
        synchronized (BehaviourContentProviderManager.class) {
            if (instance == null)
                instance = new BehaviourContentProviderManager(context);
            return instance;
        }
    }

    /**
     * Reads columns by name, so column order in the cursor does not matter. A missing column makes
     * getColumnIndexOrThrow throw, and the callers' catch blocks log that.
     */
    private MovingAverage getWorkoutFromCursor(Cursor cursor) {
        MovingAverage MovingAverage = new MovingAverage();
        MovingAverage.id = cursor.getLong(cursor.getColumnIndexOrThrow(ROW_ID));
        MovingAverage.count = cursor.getLong(cursor.getColumnIndexOrThrow(COUNT));
        MovingAverage.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(UPDATED_AT));
        return MovingAverage;
    }

    /**
     * Creates the shared instance if none exists; later calls with another context keep the first
     * instance.
     */
    public static void initialize(Context context) {
        getInstance(context);
    }

    /**
     * Never returns null on a normal run: a missing row, a null cursor or a read error all yield
     * new MovingAverage(id).
     */
    public MovingAverage getBehaviour(final long id) {
        ContentProviderManagerOperation<MovingAverage> behaviour = new ContentProviderManagerOperation<MovingAverage>() {
            @Override
            public void execute() {
                Cursor cursor = context.getContentResolver().query(BehaviourFacade.CONTENT_URI_BEHAVIOUR, null, ROW_ID + "=?", new String[]{Long.toString(id)}, null);
                if (cursor != null) {
                    try {
                        // Only the first matching row is used; ROW_ID is the table's primary key,
                        // so at most one row can match.
                        if (cursor.moveToNext()) {
                            setResult(getWorkoutFromCursor(cursor));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.forTag(TAG)
                                .error(e,
                                        "getBehaviour");
                    } finally {
                        BaseContentProviderManager.closeCursor(cursor);
                    }
                } else
                    BaseContentProviderManager.closeCursor(cursor);
                setResult(new MovingAverage(id));
            }
        };
        execute(behaviour);
        return behaviour.getResult();
    }

    /**
     * Looks up every id in a single query and returns one entry per distinct id.
     */
    public LongSparseArray<MovingAverage> getBehaviours(final List<Long> ids) {
        ContentProviderManagerOperation<LongSparseArray<MovingAverage>> behaviours = new ContentProviderManagerOperation<LongSparseArray<MovingAverage>>() {
            @Override
            public void execute() {
                LongSparseArray<MovingAverage> sparseArray = new LongSparseArray<MovingAverage>();
                // The empty array is stored as the result before any work, so a null or empty
                // list, or a failed query, still returns a non-null array.
                setResult(sparseArray);
                if (ids != null && ids.size() > 0) {
                    boolean first = true;
                    // Builds one placeholder per id: for ids [4, 9, 12] the clause becomes "_id
                    // IN(?, ?, ?)" with arguments "4", "9", "12".
                    String where = ROW_ID + " IN(?";
                    String[] whereA = new String[ids.size()];
                    for (int i = 0; i < ids.size(); i++) {
                        if (first)
                            first = false;
                        else
                            where += ", ?";
                        whereA[i] = Long.toString(ids.get(i));
                    }
                    where = where + ")";
                    Cursor cursor = context.getContentResolver().query(BehaviourFacade.CONTENT_URI_BEHAVIOUR, null, where, whereA, null);
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                MovingAverage w = getWorkoutFromCursor(cursor);
                                // Keyed by id, so duplicate ids in the input collapse into one
                                // entry.
                                sparseArray.put(w.id, w);
                            }
                        } catch (Exception e) {
                            Logger.forTag(TAG)
                                    .error(e,
                                            "getBehaviours");
                        } finally {
                            BaseContentProviderManager.closeCursor(cursor);
                        }
                    } else
                        BaseContentProviderManager.closeCursor(cursor);

                    // ids without a stored row get a fresh default entry
                    for (int i = 0; i < ids.size(); i++) {
                        if (sparseArray.get(ids.get(i)) == null)
                            sparseArray.put(ids.get(i), new MovingAverage(ids.get(i)));
                    }
                }
            }
        };
        execute(behaviours);
        return behaviours.getResult();
    }

    /**
     * Writes the behaviour as an upsert. A positive id first tries an update of that row. An
     * insert runs when no row was updated or the id is not positive.
     */
    public boolean saveBehaviour(final Behaviour behaviour) {
        ContentProviderManagerOperation<Boolean> saveBehaviour = new ContentProviderManagerOperation<Boolean>() {
            @Override
            public void execute() {
                int rowAffected = 0;
                ContentValues behaviourContent = getContentValuesFromBehaviour(behaviour);
                if (behaviour.id > 0) {
                    rowAffected = context.getContentResolver().update(BehaviourFacade.CONTENT_URI_BEHAVIOUR, behaviourContent, ROW_ID + "=?", new String[]{String.valueOf(behaviour.id)});
                }
                // Zero here means either the id was not positive or no row with that id exists
                // yet; in both cases the values, including ROW_ID, are inserted.
                if (rowAffected == 0)
                    context.getContentResolver().insert(BehaviourFacade.CONTENT_URI_BEHAVIOUR, behaviourContent);
                // The result is true once the write calls return; the update count and insert
                // result are not inspected.
                setResult(true);
            }
        };
        execute(saveBehaviour);
        return saveBehaviour.getResult().booleanValue();
    }
}
