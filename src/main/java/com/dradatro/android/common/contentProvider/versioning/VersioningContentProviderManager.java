/*
 * Tracks which schema version of each facade is installed and creates or upgrades facade tables to
 * match. onCreate creates every facade in the given list. onUpgrade compares each facade's
 * recorded version with getCurrentVersion and runs its create or upgrade steps. Each create or
 * upgrade runs in a transaction that also writes the facade's row in facadeVersions, so the schema
 * change and its version record commit or roll back together. One pair of version accessors works
 * on a raw SQLiteDatabase, and the other goes through the content resolver and
 * VersioningFacade.CONTENT_URI_FACADE_VERSION.
 */
package com.dradatro.android.common.contentProvider.versioning;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.List;

public class VersioningContentProviderManager
    extends BaseContentProviderManager
{
    /**
     * Value the version lookups use when a facade has no row in the version table.
     */
    public static final int FACADE_NOT_INSTALLED = -1;
    private static VersioningContentProviderManager instance;
    private static final String TAG = "VersioningContentProvid";
    private Context context;

    public VersioningContentProviderManager(Context context)
    {
        // Stored as given; getInstance passes the application context.
        this.context = context;
    }

    /**
     * Runs a facade's table, index and initial-data statements in that order, then records its
     * current version.
     */
    private void createFacade(SQLiteDatabase db, ContentProviderFacade facade)
    {
        List<String> statements = new ArrayList<String>();
        statements.addAll(facade.getCreateTableStatements());
        statements.addAll(facade.getCreateIndexStatements());
        statements.addAll(facade.getCreateInitialDataStatements());

        // A facade with no statements at all returns here, so no version row is written for it and
        // each later upgrade pass treats it as not installed.
        if (statements.size() <= 0)
            return;

        db.beginTransaction();
        try
        {
            for (String statement : statements)
                db.execSQL(statement);
            setInstalledFacadeVersion(db, facade.getName(), facade.getCurrentVersion());
            // Reached only when every statement and the version write succeeded; an exception
            // skips it, so endTransaction rolls back the partial schema.
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Reads the version straight from the database handle rather than through the resolver. A
     * missing row, a null cursor or any exception, such as the table not existing yet, gives
     * FACADE_NOT_INSTALLED.
     */
    private int getInstalledFacadeVersion(SQLiteDatabase db, String facadeName)
    {
        int result = FACADE_NOT_INSTALLED;
        try
        {
            Cursor cursor = db.query(VersioningFacade.FacadeVersionTable.TABLE_NAME, VersioningFacade.FacadeVersionTable.COLUMNS, "facadeName=?", new String[] { facadeName }, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToNext())
                    result = cursor.getInt(cursor.getColumnIndex(VersioningFacade.FacadeVersionTable.FACADE_VERSION));
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    public static VersioningContentProviderManager getInstance(Context context)
    {
        if (instance == null)
            instance = new VersioningContentProviderManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Applies the facade's upgrade SQL from oldVersion to its current version, then calls its
     * onUpgrade(db, ...) hook, then records the new version, all in one transaction.
     */
    private void upgradeFacade(SQLiteDatabase db, ContentProviderFacade facade, int oldVersion)
    {
        db.beginTransaction();
        try
        {
            List<String> upgradeStatements = facade.onUpgrade(oldVersion, facade.getCurrentVersion());
            if (!upgradeStatements.isEmpty())
                for (String statement : upgradeStatements)
                    db.execSQL(statement);
            // Runs after the plain statements, so the hook sees the schema they produced.
            facade.onUpgrade(db, oldVersion, facade.getCurrentVersion());
            setInstalledFacadeVersion(db, facade.getName(), facade.getCurrentVersion());
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Resolver-based lookup that returns -1 when the facade has no row or the query gives no
     * cursor.
     */
    public int getInstalledFacadeVersion(final String facadeName)
    {
        BaseContentProviderManager.ContentProviderManagerOperation<Integer> getInstalledFacadeVersion = new BaseContentProviderManager.ContentProviderManagerOperation<Integer>()
        {
            @Override
            public void execute()
            {
                int result = -1;

                Cursor cursor = context.getContentResolver().query(VersioningFacade.CONTENT_URI_FACADE_VERSION, null, "facadeName=?", new String[] { facadeName }, null);
                if (cursor != null)
                {
                    if (cursor.moveToNext())
                        result = cursor.getInt(cursor.getColumnIndex("facadeVersion"));
                    cursor.close();
                }
                setResult(Integer.valueOf(result));
            }
        };
        execute(getInstalledFacadeVersion);
        return getInstalledFacadeVersion.getResult().intValue();
    }

    /**
     * Creates every facade in list order; a null or empty list does nothing.
     */
    public void onCreate(SQLiteDatabase db, List<ContentProviderFacade> facades)
    {
        execute(new BaseContentProviderManager.ContentProviderManagerOperation<Void>()
        {
            @Override
            public void execute()
            {
                if ((facades == null) || (facades.size() == 0))
                    return;
                for (ContentProviderFacade facade : facades)
                    createFacade(db, facade);
            }
        });
    }

    public void onUpgrade(SQLiteDatabase db, List<ContentProviderFacade> facades)
    {
        execute(new BaseContentProviderManager.ContentProviderManagerOperation<Void>()
        {
            @Override
            public void execute()
            {
                if ((facades == null) || (facades.size() == 0))
                    return;

                // Example: a facade recorded at 1 whose getCurrentVersion is 2 is upgraded from 1,
                // one with no row is created fresh, and one at or above its current version is
                // left alone.
                for (ContentProviderFacade facade : facades)
                {
                    int version = getInstalledFacadeVersion(db, facade.getName());
                    if (version == -1)
                    {
                        createFacade(db, facade);
                    }
                    else if (version < facade.getCurrentVersion())
                    {
                        upgradeFacade(db, facade, version);
                    }
                }
            }
        });
    }

    /**
     * Upserts the facade's row on the given database, updating by facadeName and inserting when no
     * row matched.
     */
    public boolean setInstalledFacadeVersion(final SQLiteDatabase db, final String facadeName, final int version)
    {
        BaseContentProviderManager.ContentProviderManagerOperation<Boolean> setInstalledFacadeVersion = new BaseContentProviderManager.ContentProviderManagerOperation<Boolean>()
        {
            @Override
            public void execute()
            {
                ContentValues values = new ContentValues();
                values.put("facadeVersion", Integer.valueOf(version));
                values.put(VersioningFacade.FacadeVersionTable.FACADE_UPADATED_AT, Long.valueOf(System.currentTimeMillis()));

                // When called from createFacade or upgradeFacade this transaction nests inside
                // theirs. A failure here therefore also makes the enclosing transaction roll back.
                db.beginTransaction();

                try
                {
                    int rowAffected = SQLiteInstrumentation.update(db, VersioningFacade.FacadeVersionTable.TABLE_NAME, values, "facadeName=?", new String[] { facadeName });

                    if (rowAffected == 0)
                    {
                        // facadeName is added only for the insert, since the update already
                        // selects by it.
                        values.put("facadeName", facadeName);
                        SQLiteInstrumentation.insert(db, VersioningFacade.FacadeVersionTable.TABLE_NAME, null, values);
                    }

                    db.setTransactionSuccessful();
                }
                catch (Exception e)
                {
                    Log.e(VersioningContentProviderManager.TAG, e.getMessage(), e);
                }
                finally
                {
                    db.endTransaction();
                }
                setResult(true);
            }
        };
        execute(setInstalledFacadeVersion);
        return setInstalledFacadeVersion.getResult().booleanValue();
    }

    /**
     * Resolver-based version write: it reads the existing version first, inserts a row when there
     * is none, and otherwise updates it.
     */
    public boolean setInstalledFacadeVersion(final String facadeName, final int version)
    {
        BaseContentProviderManager.ContentProviderManagerOperation<Boolean> setInstalledFacadeVersion = new BaseContentProviderManager.ContentProviderManagerOperation<Boolean>()
        {
            @Override
            public void execute()
            {
                boolean changed = false;
                int installedVersion = getInstalledFacadeVersion(facadeName);

                ContentValues values = new ContentValues();
                values.put("facadeVersion", Integer.valueOf(version));
                values.put(VersioningFacade.FacadeVersionTable.FACADE_UPADATED_AT, Long.valueOf(System.currentTimeMillis()));
                ContentResolver resolver = context.getContentResolver();
                if (installedVersion == -1)
                {
                    values.put("facadeName", facadeName);
                    resolver.insert(VersioningFacade.CONTENT_URI_FACADE_VERSION, values);
                    changed = true;
                }
                else
                {
                    // Counts as changed only when exactly one row was updated, so zero or several
                    // matching rows give false.
                    changed = resolver.update(VersioningFacade.CONTENT_URI_FACADE_VERSION, values, "facadeName= ? ", new String[] { facadeName }) == 1;
                }

                setResult(changed);
            }
        };
        execute(setInstalledFacadeVersion);
        return setInstalledFacadeVersion.getResult().booleanValue();
    }
}
