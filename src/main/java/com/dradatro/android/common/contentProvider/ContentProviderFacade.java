package com.dradatro.android.common.contentProvider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradatro.android.common.contentProvider.statements.Delete;
import com.dradatro.android.common.contentProvider.statements.Insert;
import com.dradatro.android.common.contentProvider.statements.Query;
import com.dradatro.android.common.contentProvider.statements.Update;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ContentProviderFacade {

    /**
     * Keyed by concrete subclass. An entry becomes true only once a constructor has got a non-null
     * authority.
     */
    private static final Map<Class, Boolean> initializedMap = new HashMap<>();

    /**
     * Returns false for any class that has never finished a constructor here, because nothing puts
     * false in the map.
     */
    public static final boolean isInitialized(Class cls) {
        Boolean v = initializedMap.get(cls);
        if (v == null) {
            v = Boolean.FALSE;
        }
        return v;
    }

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    protected static final String CONTENT = "content://";
    protected Context context;
    private final String authority;

    @Deprecated //use the other constructor to define your own unique authority in a static way
    public ContentProviderFacade(Context context) {
        // Passing null makes the authority come from getAuthority(context). The base version of
        // that returns the field, which is still null at this point, so only subclasses that
        // override it can use this constructor.
        this(context, null);
    }

    /**
     * @param authority The authority to use. If null, the one from your getAuthority-method is taken
     */
    public ContentProviderFacade(Context context, String authority) {
        this.context = context;
        if (authority == null) {
            // This is a virtual call made during construction. Subclass field initializers have
            // not run yet, so any override can see only static state or the context argument.
            authority = getAuthority(context);
        }
        this.authority = authority;
        if (this.authority == null) {
            throw new IllegalArgumentException("authority must not be null!");
        }
        // This runs last, so a facade whose authority check threw is never marked initialized.
        initializedMap.put(getClass(), true);
    }

    /**
     * Needs the authority, so call it only after the super constructor has returned. The code is
     * what matchesUri returns for URIs under this authority and path.
     */
    protected void addUri(String path, int code) {
        matcher.addURI(authority, path, code);
    }

    public String getAuthority(Context context) {
        return authority;
    }

    /**
     * The version at which a new version has to be added to the database
     */
    public abstract int getCurrentVersion();

    public abstract String getName();

    public abstract String getType(Uri uri);

    /**
     * Uses other versions to create Upgrade-Statements
     *
     * @param lastOldVersion   the last version in the database. When it is 0, no version was set before.
     * @param actualNewVersion the new version of the database. Same as getCurrentVersion, except the first time
     * @return a list of sqlstatements which should be run on the sqlite database
     */
    @Deprecated
    @NonNull
    public List<String> onUpgrade(int lastOldVersion, int actualNewVersion) {
        return Collections.emptyList();
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the complete sql statement to create the tables
     */
    public abstract List<String> getCreateTableStatements();

    /**
     * @return the complete sql statement to create the index
     */
    public abstract List<String> getCreateIndexStatements();

    /**
     * @return initial data which should be inserted on creation, these statements are executed too, when updating the database
     */
    public abstract List<String> getCreateInitialDataStatements();

    /**
     * @return the table corresponding to the matchCode, null if none
     */
    public abstract String getTable(int matchCode);

    /**
     * Used to notify other contentProviderFacades of this operation.
     */
    public void notifyDependencies(int matchCode) {
        //do nothing by default
    }

    /**
     * @return the code registered for the uri via addUri, or -1 if none matches
     */
    public int matchesUri(Uri uri) {
        // Gives UriMatcher.NO_MATCH (-1) when no registered authority and path fit.
        return matcher.match(uri);
    }

    protected boolean columnExists(@NonNull SQLiteDatabase database, @NonNull String table, @NonNull String column) {
        Cursor cursor = database instanceof SQLiteDatabase ? SQLiteInstrumentation.rawQuery(database, "PRAGMA TABLE_INFO(" + table + ")", null) : database.rawQuery("PRAGMA TABLE_INFO(" + table + ")", null);

        // A table with no rows gives an empty cursor, not null. The loop then exits at once and
        // the result is false.
        if (cursor == null) {
            return false;
        }

        boolean exists = false;
        // Walks the rows until a match is found. moveToFirst on an empty cursor leaves it after
        // the last row, so the loop body never runs.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) { //must iterate!
            if (cursor.getString(cursor.getColumnIndex("name")).equals(column)) {
                exists = true;
                break;
            }
        }
        CursorHelper.closeCursor(cursor);
        return exists;
    }

    protected boolean tableExists(@NonNull SQLiteDatabase database, @NonNull String table) {
        // sqlite_master also lists indexes, views and triggers, so any schema object with this
        // name gives true.
        String query = "SELECT * FROM sqlite_master WHERE name=?";

        Cursor cursor = database instanceof SQLiteDatabase ? SQLiteInstrumentation.rawQuery(database, query, new String[]{table}) : database.rawQuery(query, new String[]{table});

        if (cursor == null) {
            return false;
        }
        // Any row at all means the name exists. The cursor is closed before returning.
        boolean exists = cursor.moveToFirst();
        CursorHelper.closeCursor(cursor);
        return exists;
    }

    public Query query(Uri uri, String[] projection, String selection,
                       String[] selectionArgs, String sortOrder) {
        // Only checks that the URI maps to something. The Query built here gets no table name, so
        // subclasses that need one set it themselves.
        if (getType(uri) == null) {
            throw new IllegalArgumentException("uri does not match");
        }
        Query query = new Query();
        query.setColumns(projection);
        query.setOrderBy(sortOrder);
        query.setSelection(selection);
        query.setSelectionArgs(selectionArgs);
        return query;
    }

    public Insert insert(Uri uri, ContentValues values) {
        // For this base class, getType's result is used directly as the table name.
        String table = getType(uri);
        if (table == null) {
            throw new IllegalArgumentException("uri does not match");
        }
        Insert insert = new Insert();
        insert.setTableName(table);
        insert.setNullColumnHack(null);
        insert.setValues(values);
        return insert;
    }

    public Update update(Uri uri, ContentValues values, String selection,
                         String[] selectionArgs) {
        String table = getType(uri);
        if (table == null) {
            throw new IllegalArgumentException("uri does not match");
        }

        Update update = new Update();
        update.setTableName(table);
        update.setValues(values);
        update.setWhereArgs(selectionArgs);
        update.setWhereClause(selection);
        return update;
    }

    public Delete delete(Uri uri, String selection, String[] selectionArgs) {
        String table = getType(uri);
        if (table == null) {
            throw new IllegalArgumentException("uri does not match");
        }

        Delete delete = new Delete();
        delete.setTableName(table);
        delete.setWhereArgs(selectionArgs);
        delete.setWhereClause(selection);
        return delete;
    }

    /**
     * Entrypoint for other application-related calls. Returns null by default.
     */
    public Bundle call(SQLiteDatabase database, Uri uri, String method,
                       String arg, Bundle extras) {
        return null;
    }

}
