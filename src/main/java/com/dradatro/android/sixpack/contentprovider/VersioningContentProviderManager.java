/*
 * Tracks each named facade's installed schema version in a facadeVersions table, and creates or
 * upgrades facades against it. Public calls wrap their work in an operation object, pass it to
 * execute(), and read back getResult(). createFacade and upgradeFacade run each facade's
 * statements inside one transaction. They record the facade's current version in that same
 * transaction, so a failed batch leaves the old version in place.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;
import com.dradatro.android.sixpack.contentprovider.versioning.VersioningFacade$FacadeVersionTable;

import java.util.ArrayList;
import java.util.List;

public class VersioningContentProviderManager extends BaseContentProviderManager {
    /**
     * Returned when no facadeVersions row matches the name, or when the lookup fails.
     */
    public static final int FACADE_NOT_INSTALLED = -1;
    private static final String TAG = "VersioningContentProviderManager";
    /**
     * Created on the first getInstance call from that caller's application context; contexts
     * passed by later callers are ignored.
     */
    private static VersioningContentProviderManager instance = null;
    /**
     * Operations created by this manager read it to reach the content resolver.
     */
    Context context;

    public VersioningContentProviderManager(Context context) {
        this.context = context;
    }

    public static VersioningContentProviderManager getInstance(Context context) {
        if (instance == null) {
            instance = new VersioningContentProviderManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the result right after execute() and unboxes it, so execute must have set an Integer
     * by then or the unboxing throws.
     */
    public int getInstalledFacadeVersion(final String facadeName) {
        BaseContentProviderManager$ContentProviderManagerOperation<Integer> operation = new FacadeVersionOperation(this, facadeName);
        execute(operation);
        return operation.getResult().intValue();
    }

    /**
     * Queries the given database directly instead of going through the resolver. It returns the
     * facadeVersion of the first matching row, or -1 when no row matches, the cursor is null, or
     * the query throws.
     */
    final int getInstalledFacadeVersion(SQLiteDatabase db, final String facadeName) {
        boolean hasRow = false;
        int result = FACADE_NOT_INSTALLED;
        try {
            int i;
            Cursor cursor = db.query(
                    "facadeVersions",
                    VersioningFacade$FacadeVersionTable.COLUMNS,
                    "facadeName=?",
                    new String[]{facadeName},
                    null,
                    null,
                    null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    hasRow = true;
                }
                if (hasRow) {
                    i = cursor.getInt(cursor.getColumnIndex("facadeVersion"));
                } else {
                    i = FACADE_NOT_INSTALLED;
                }
                result = i;
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Takes the database handle so the version write can run on the same connection as the
     * caller's open transaction.
     */
    public boolean setInstalledFacadeVersion(SQLiteDatabase db, final String facadeName, int version) {
        BaseContentProviderManager$ContentProviderManagerOperation<Boolean> operation = new SaveFacadeVersionOperation(this, version, db, facadeName);
        execute(operation);
        return operation.getResult().booleanValue();
    }

    /**
     * Resolver-based variant for callers that hold no database handle.
     */
    public boolean setInstalledFacadeVersion(final String facadeName, int version) {
        BaseContentProviderManager$ContentProviderManagerOperation<Boolean> operation = new UpsertFacadeVersionOperation(this, facadeName, version);
        execute(operation);
        return operation.getResult().booleanValue();
    }

    /**
     * Hands the facade list and the open database to a single operation run through execute().
     */
    public void onUpgrade(final SQLiteDatabase db, final List<ContentProviderFacade> facades) {
        execute(new CreateOrUpgradeFacadesOperation(this, facades, db));
    }

    public void onCreate(final SQLiteDatabase db, final List<ContentProviderFacade> facades) {
        execute(new CreateFacadesOperation(this, facades, db));
    }

    /**
     * Asks the facade for the statements that lead from facadeOldVersion to its current version.
     * It runs them and records the new version in the same transaction.
     */
    final void upgradeFacade(SQLiteDatabase db, ContentProviderFacade facade, int facadeOldVersion) {
        List<String> upgradeStatements = facade.onUpgrade(facadeOldVersion, facade.getCurrentVersion());
        // An empty list skips the transaction and leaves the recorded version unchanged.
        if (upgradeStatements.size() > 0) {
            db.beginTransaction();
            try {
                for (String statement : upgradeStatements) {
                    db.execSQL(statement);
                }
                setInstalledFacadeVersion(db, facade.getName(), facade.getCurrentVersion());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The exception is logged, not rethrown. Since setTransactionSuccessful was not
                // reached, endTransaction rolls back both the statements and the version write.
                Log.e(TAG, e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Statements run as tables, then indexes, then initial data, because indexes and inserts need
     * the tables to exist.
     */
    final void createFacade(SQLiteDatabase db, ContentProviderFacade facade) {
        List<String> initializeStatements = new ArrayList<>();
        initializeStatements.addAll(facade.getCreateTableStatements());
        initializeStatements.addAll(facade.getCreateIndexStatements());
        initializeStatements.addAll(facade.getCreateInitialDataStatements());
        if (initializeStatements.size() > 0) {
            db.beginTransaction();
            try {
                for (String statement : initializeStatements) {
                    db.execSQL(statement);
                }
                // Written last inside the transaction, so a version is recorded only if every
                // statement before it succeeded.
                setInstalledFacadeVersion(db, facade.getName(), facade.getCurrentVersion());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }
}
