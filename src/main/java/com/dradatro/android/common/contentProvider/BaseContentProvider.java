/*
 * Routes ContentProvider calls for one SQLite database to a list of ContentProviderFacade objects
 * cached in a static field shared by every instance. Each operation walks the facades in order and
 * uses the first one whose matchesUri returns zero or more. That facade turns the request into a
 * statement object whose table comes from getTable, and the provider runs it on the subclass's
 * SQLiteOpenHelper. query also runs raw SQL passed through the selection args, and handles two
 * fixed URIs, registered in onCreate, for manual transactions and for closing the database.
 */
package com.dradatro.android.common.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradatro.android.common.contentProvider.statements.Delete;
import com.dradatro.android.common.contentProvider.statements.Insert;
import com.dradatro.android.common.contentProvider.statements.Query;
import com.dradatro.android.common.contentProvider.statements.Update;

import java.util.Arrays;
import java.util.List;

import app.ui.Logger;

public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Compared, ignoring case, against selection[0] on CONTENT_URI_TRANSACTION to begin, commit or
     * roll back.
     */
    public final static String BEGIN = "beginTransaction";
    public static final String COMMIT = "commitTransaction";
    public static final String ROLLBACK = "rollbackTransaction";
    /**
     * Marker values for selection[0] in query: when one is present, the where argument is run as
     * raw SQL instead of going through a facade.
     */
    public static final String RAW_QUERY = "rawQuery";
    public static final String RAW_EXEC = "rawExec";

    /**
     * Static and set in onCreate from the authority, so these stay null until a provider instance
     * has been created.
     */
    public static Uri CONTENT_URI_TRANSACTION;
    public static Uri CONTENT_URI_CLOSE_DB;

    protected final static String CONTENT = "content://";

    private static final String PATH_TRANSACTION = "transaction";
    private static final String PATH_CLOSE_DB = "closeDb";

    private static final int CODE_TRANSACTION = 0;
    private static final int CODE_CLOSE_DB = 1;

    /**
     * Only the transaction and close-database paths are added here; every other URI falls through
     * to the facades.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Shared by all instances and filled lazily by getFacades; an empty list is fetched again on
     * each call.
     */
    private static List<ContentProviderFacade> facades = null;

    public static final String QUERY_PARAMETER_DO_NOTIFY = "doNotify";
    public static final String QUERY_PARAMETER_DO_NOTIFY_ID = "doNotifyId";
    public static final String QUERY_PARAMETER_DO_NOTIFY_TYPE = "doNotifyType";
    public static final String QUERY_PARAMETER_DO_REPLACE = "doReplace";
    public static final String QUERY_PARAMETER_JUST_NOTIFY = "doNotifyType";

    // subclasses can override
    public boolean doLog() {
        return false;
    }

    /**
     * For example, a package p gives the authority p.contentProvider.SQLite. Subclasses may
     * override this, and the URIs built in onCreate follow the result.
     */
    protected String getAuthority() {
        return getContext().getPackageName() + ".contentProvider.SQLite";
    }

    final protected String TAG = getClass().getSimpleName();

    public abstract SQLiteOpenHelper getDbHelper();

    /**
     * Does nothing when the subclass supplies no helper.
     */
    public void closeDb() {
        if (this.getDbHelper() == null) {
            return;
        }
        this.getDbHelper().close();
    }

    public List<ContentProviderFacade> getFacades() {
        if (facades == null || facades.isEmpty()) {
            facades = FacadeUtils.getFacades(getContext(), getAuthority());
        }

        return facades;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int numInserted = 0;

        SQLiteDatabase dbHelper = this.getDbHelper().getWritableDatabase();

        dbHelper.beginTransaction();
        try {
            for (ContentValues cv : values) {
                insert(uri, cv);
                numInserted++;
            }
            dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.withTag(TAG).error(e, "bulkInsert");
            numInserted = 0;
        } finally {
            dbHelper.endTransaction();
        }

        return numInserted;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {

        Uri uri = extras.getParcelable("uri");
        SQLiteDatabase dbHelper = this.getDbHelper().getWritableDatabase();
        Bundle result = null;

        if (uri == null) {
            return null;
        }

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                result = facade.call(dbHelper, uri, method, arg, extras);
                break;
            }
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {

        SQLiteOpenHelper dbHelper = this.getDbHelper();
        if (dbHelper == null) {
            return -1;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // init return value
        int rowsDeleted = 0;

        // initialize if uri is not a match 
        boolean uriMatched = false;

        /** temp variables **/
        String table;
        String query;
        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;
                Delete deleteStatement = facade.delete(uri, where, whereArgs);
                deleteStatement.setTableName(facade.getTable(uriType));

                table = deleteStatement.getTableName();
                query = deleteStatement.getWhereClause();
                whereArgs = deleteStatement.getWhereArgs();

                // For a non-null database the instanceof test is false, so the call goes through
                // the SQLiteInstrumentation wrapper with the same arguments; the other operations
                // below use the same pattern.
                rowsDeleted = (!(database instanceof SQLiteDatabase)) ? database.delete(table, query, whereArgs) : SQLiteInstrumentation.delete(database, table, query, whereArgs);

                // we are done
                break;
            }
        }

        // An unmatched URI throws here instead of returning a 0 count.
        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        // return number of deleted rows
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // initialize return value
        String type = null;
        // initialize if uri is not a match 
        boolean uriMatched = false;

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;
                type = facade.getType(uri);

                // we are done
                break;
            }
        }

        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        // return type
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A missing helper or missing values do not throw: the method returns a Uri parsed from a
        // message instead of an id.
        SQLiteOpenHelper dbHelper = this.getDbHelper();
        if (dbHelper == null) {
            return Uri.parse("Open database first!");
        }

        if (values == null) {
            return Uri.parse("no values to insert");
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // init with some data
        long id = 0;

        // initialize if uri is not a match
        boolean uriMatched = false;

        /** temp variables **/
        String nullColumn;
        ContentValues values2;
        String table;

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;
                Insert insertStatement = facade.insert(uri, values);
                insertStatement.setTableName(facade.getTable(uriType));

                table = insertStatement.getTableName();
                nullColumn = insertStatement.getNullColumnHack();
                values2 = insertStatement.getValues();

                // The row id becomes the returned Uri, so id 42 yields Uri "42";
                // BaseContentProviderManager.insert parses it back with Integer.parseInt.
                id = (!(database instanceof SQLiteDatabase)) ? database.insert(table, nullColumn, values2) : SQLiteInstrumentation.insert(database, table, nullColumn, values2);

                // we are done
                break;
            }
        }

        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        // return inserted uri
        return Uri.parse(String.valueOf(id));
    }

    /**
     * Only the first matching facade notifies its dependencies for that URI type; an unmatched URI
     * is ignored without error.
     */
    protected void notify(Uri uri) {
        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                facade.notifyDependencies(uriType);
                break;
            }
        }
    }

    @Override
    public boolean onCreate() {

        String authority = getAuthority();

        facades = getFacades();

        // transactional uri
        CONTENT_URI_TRANSACTION = Uri.parse(CONTENT + authority + "/" + PATH_TRANSACTION);

        CONTENT_URI_CLOSE_DB = Uri.parse(CONTENT + authority + "/" + PATH_CLOSE_DB);

        uriMatcher.addURI(authority, PATH_TRANSACTION, CODE_TRANSACTION);
        uriMatcher.addURI(authority, PATH_CLOSE_DB, CODE_CLOSE_DB);

        return true;

    }

    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] selection, String sortOrder) {
        Cursor cursor = null;

        SQLiteOpenHelper dbHelper = this.getDbHelper();
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean rawQuery = false;
        boolean rawExec = false;
        // For example, selection {"rawQuery", "5"} with where "SELECT * FROM t WHERE a=?" runs
        // that SQL with args {"5"}, while "rawExec" runs where through execSQL and ignores the
        // other entries.
        boolean checkRaw = selection != null && selection.length > 0;
        if (checkRaw) {
            rawQuery = RAW_QUERY.equals(selection[0]);
            rawExec = RAW_EXEC.equals(selection[0]);
        }

        if (checkRaw && (rawExec || rawQuery)) {
            if (doLog()) {
                Log.d(TAG, "raw: ".concat(String.valueOf(where)));
            }

            if (rawQuery) {
                String[] whereArgs = null;
                if (selection.length > 1) {
                    // Drops the marker in slot 0, so the remaining entries line up with the ?
                    // placeholders.
                    whereArgs = Arrays.copyOfRange(selection, 1, selection.length);
                }
                cursor = (!(db instanceof SQLiteDatabase)) ? db.rawQuery(where, whereArgs) : SQLiteInstrumentation.rawQuery(db, where, whereArgs);
            } else if (rawExec) {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(where);
                } else {
                    SQLiteInstrumentation.execSQL(db, where);
                }
            }

            // Null after rawExec. After rawQuery it is the raw cursor, with no notification URI
            // set.
            return cursor;
        }

        // The transaction case reads selection[0] directly, so callers must pass the command
        // there. Both special cases return null instead of a cursor.
        switch (uriMatcher.match(uri)) {
            case CODE_TRANSACTION:
                if (BEGIN.equalsIgnoreCase(selection[0])) {
                    db.beginTransaction();
                } else if (COMMIT.equalsIgnoreCase(selection[0])) {
                    // Commit and rollback do nothing when no transaction is open. SQLiteDatabase
                    // transactions belong to the thread that began them.
                    if (db.inTransaction()) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                } else if (ROLLBACK.equalsIgnoreCase(selection[0])) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }

                return null;

            case CODE_CLOSE_DB:
                closeDb();
                return null;

        }

        // initialize if uri is not a match
        boolean uriMatched = false;

        // table
        String table;

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;
                // The facade can rewrite every part of the query, and the values it returns
                // replace the caller's arguments before the database call.
                Query queryStatement = facade.query(uri, columns, where, selection, sortOrder);
                queryStatement.setTableName(facade.getTable(uriType));

                boolean distinct = queryStatement.isDistinct();
                // set table for query
                table = queryStatement.getTableName();
                columns = queryStatement.getColumns();
                where = queryStatement.getSelection();
                selection = queryStatement.getSelectionArgs();
                String groupBy = queryStatement.getGroupBy();
                String having = queryStatement.getHaving();
                sortOrder = queryStatement.getOrderBy();
                String limit = queryStatement.getLimit();

                cursor = (!(db instanceof SQLiteDatabase)) ? db.query(distinct, table, columns, where, selection, groupBy, having, sortOrder, limit) : SQLiteInstrumentation.query(db, distinct, table, columns, where, selection, groupBy, having, sortOrder, limit);

                // Registering the caller's URI lets a ContentResolver.notifyChange on that URI
                // reach observers of this cursor.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                // we are done
                break;
            }
        }

        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        return cursor;
    }

    /**
     * Unlike the other operations, it does not ask the facade for a statement. The values go
     * straight to SQLiteDatabase.replace on the facade's table, which deletes any row that
     * conflicts on a unique key before inserting the new one.
     */
    public Uri replace(Uri uri, ContentValues values) {
        SQLiteOpenHelper dbHelper = this.getDbHelper();
        if (dbHelper == null) {
            return Uri.parse("Open database first!");
        }

        if (values == null) {
            return Uri.parse("no values to insert");
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // init with some data
        long id = 0;

        // initialize if uri is not a match
        boolean uriMatched = false;

        /** table **/
        String table;

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;

                table = facade.getTable(uriType);

                id = (!(database instanceof SQLiteDatabase)) ? database.replace(table, null, values) : SQLiteInstrumentation.replace(database, table, null, values);

                // we are done
                break;
            }
        }

        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        // return inserted uri
        return Uri.parse(String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteOpenHelper dbHelper = this.getDbHelper();
        if (dbHelper == null || values == null) {
            return -1;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // init return value
        int rowsUpdated = -1;
        // initialize if uri is not a match 
        boolean uriMatched = false;

        /** table **/
        String table;
        /** selection **/
        String query;

        for (ContentProviderFacade facade : getFacades()) {
            int uriType = facade.matchesUri(uri);
            if (uriType >= 0) {
                uriMatched = true;
                Update updateStatement = facade.update(uri, values, selection, selectionArgs);
                updateStatement.setTableName(facade.getTable(uriType));
                table = updateStatement.getTableName();
                // The Update statement can replace the values and the where clause, so the
                // database call uses its versions, not the caller's.
                values = updateStatement.getValues();
                query = updateStatement.getWhereClause();
                selectionArgs = updateStatement.getWhereArgs();

                rowsUpdated = (!(database instanceof SQLiteDatabase)) ? database.update(table, values, query, selectionArgs) : SQLiteInstrumentation.update(database, table, values, query, selectionArgs);

                // we are done
                break;
            }
        }

        if (!uriMatched) {
            // no facade was found for uri
            throw new IllegalArgumentException("uri does not match");
        }

        // return number of updated rows
        return rowsUpdated;
    }
}
