/*
 * Builds and migrates the database schema of each ContentProviderFacade and keeps each facade's
 * installed version in the facadeVersions table. onCreate and onUpgrade wrap the facade list in
 * CreateFacades or UpgradeFacades operations, which call back into createFacade and upgradeFacade.
 * There are two ways to read and write versions: directly against a given SQLiteDatabase, which
 * works inside the schema transactions, and through the content resolver at VersioningFacade's
 * URI. A missing record reads as FACADE_NOT_INSTALLED.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VersioningContentProviderManager extends BaseContentProviderManager {
    public static final int FACADE_NOT_INSTALLED = -1;
    private static final String TAG = "VersioningContentProviderManager";
    private static VersioningContentProviderManager instance;
    Context context;

    public VersioningContentProviderManager(Context context) {
        this.context = context;
    }

    /**
     * Runs the facade's statements from installed version i up to its current version and records
     * the new version, all in one transaction. If any statement throws, the error is logged and
     * endTransaction rolls back everything, leaving the old version stored. An empty list changes
     * nothing.
     */
    final void upgradeFacade(SQLiteDatabase database, ContentProviderFacade contentProviderFacade, int i) {
        List<String> onUpgrade = contentProviderFacade.onUpgrade(i, contentProviderFacade.getCurrentVersion());
        if (onUpgrade.size() > 0) {
            database.beginTransaction();
            try {
                for (String statement : onUpgrade) {
                    database.execSQL(statement);
                }
                setInstalledFacadeVersion(database, contentProviderFacade.getName(), contentProviderFacade.getCurrentVersion());
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Table statements come before index and initial-data statements, so those statements find
     * their tables. The batch and the version row commit together or not at all.
     */
    final void createFacade(SQLiteDatabase database, ContentProviderFacade contentProviderFacade) {
        List arrayList = new ArrayList();
        arrayList.addAll(contentProviderFacade.getCreateTableStatements());
        arrayList.addAll(contentProviderFacade.getCreateIndexStatements());
        arrayList.addAll(contentProviderFacade.getCreateInitialDataStatements());
        if (arrayList.size() > 0) {
            database.beginTransaction();
            try {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    database.execSQL((String) it.next());
                }
                setInstalledFacadeVersion(database, contentProviderFacade.getName(), contentProviderFacade.getCurrentVersion());
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                database.endTransaction();
            }
        }
    }

    public int getInstalledFacadeVersion(String str) {
        BaseContentProviderManager$ContentProviderManagerOperation<Integer> queryInstalledFacadeVersion = new QueryInstalledFacadeVersion(this, str);
        execute(queryInstalledFacadeVersion);
        return queryInstalledFacadeVersion.getResult().intValue();
    }

    public boolean setInstalledFacadeVersion(String str, int i) {
        BaseContentProviderManager$ContentProviderManagerOperation<Boolean> setInstalledFacadeVersionUpsert = new SetInstalledFacadeVersionUpsert(this, str, i);
        execute(setInstalledFacadeVersionUpsert);
        return setInstalledFacadeVersionUpsert.getResult().booleanValue();
    }

    /**
     * Opens its own transaction inside the one that createFacade or upgradeFacade already holds,
     * so the version row commits only together with the schema changes.
     */
    public boolean setInstalledFacadeVersion(SQLiteDatabase database, String str, int i) {
        BaseContentProviderManager$ContentProviderManagerOperation<Boolean> setInstalledFacadeVersionInTransaction = new SetInstalledFacadeVersionInTransaction(this, i, database, str);
        execute(setInstalledFacadeVersionInTransaction);
        return setInstalledFacadeVersionInTransaction.getResult().booleanValue();
    }

    /**
     * No matching row, a null cursor or any exception all yield -1, so a failed read looks the
     * same as a facade that was never installed.
     */
    final int getInstalledFacadeVersion(SQLiteDatabase database, String str) {
        try {
            Cursor query = database.query(VersioningFacade$FacadeVersionTable.TABLE_NAME, VersioningFacade$FacadeVersionTable.COLUMNS, "facadeName=?", new String[]{str}, null, null, null);
            if (query != null) {
                int i = query.moveToNext() ? query.getInt(query.getColumnIndex("facadeVersion")) : -1;
                query.close();
                return i;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return -1;
    }

    /**
     * Keeps one shared instance bound to the application context. Calls after the first ignore
     * their context argument.
     */
    public static VersioningContentProviderManager getInstance(Context context) {
        if (instance == null) {
            instance = new VersioningContentProviderManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Installs missing facades and upgrades older ones; facades already at their current version
     * are skipped.
     */
    public void onUpgrade(SQLiteDatabase database, List<ContentProviderFacade> list) {
        execute(new UpgradeFacades(this, list, database));
    }

    /**
     * Runs createFacade for every facade in the list without checking stored versions.
     */
    public void onCreate(SQLiteDatabase database, List<ContentProviderFacade> list) {
        execute(new CreateFacades(this, list, database));
    }
}
