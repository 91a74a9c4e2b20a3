/*
 * Describes the behaviour table to the shared SQLite content provider: its create statement, its
 * URI path and code, and how insert, query and update requests on that URI become Insert, Query
 * and Update statement objects. Constructing it also records the app's major version number in
 * AppVersion. It then initializes the BehaviourContentProviderManager singleton and publishes
 * CONTENT_URI_BEHAVIOUR, which that manager queries.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;
import com.dradatro.android.common.contentProvider.statements.Insert;
import com.dradatro.android.common.contentProvider.statements.Query;
import com.dradatro.android.common.contentProvider.statements.Update;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.AppVersion;

public class BehaviourFacade
        extends ContentProviderFacade {
    private static final int CODE_SQL_BEHAVIOUR = 1;
    private static final String PATH_SQL_BEHAVIOUR = "behaviour";
    /**
     * Static, so the value set by the latest instance is seen by every instance.
     */
    private static String AUTHORITY;
    public static final String NAME = "Behaviour";
    /**
     * Assigned in the constructor; stays null until a BehaviourFacade has been constructed.
     */
    public static Uri CONTENT_URI_BEHAVIOUR;

    boolean authoriyCreated = false;

    public BehaviourFacade(Context context) {
        super(context);

        Context contextTemp = context.getApplicationContext();
        try {
            PackageInfo pInfo = contextTemp.getPackageManager().getPackageInfo(contextTemp.getPackageName(), 0);
            // Keeps only the part of versionName before the first dot: "3.2.1" gives 3. A null or
            // non-numeric name lands in the catch and sets 0.
            AppVersion.versionCode = Long.parseLong(pInfo.versionName.split("\\.")[0]);
        } catch (Exception e) {
            AppVersion.versionCode = 0L;
        }
        BehaviourContentProviderManager.initialize(context.getApplicationContext());
        CONTENT_URI_BEHAVIOUR = Uri.parse("content://" + getAuthority(context) + "/" + PATH_SQL_BEHAVIOUR);
        addUri(PATH_SQL_BEHAVIOUR, CODE_SQL_BEHAVIOUR);
    }

    @Override
    public String getAuthority(Context context) {
        // Built once per instance from the package name; later calls return the cached value even
        // when given a different context.
        if (!authoriyCreated) {
            AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
            authoriyCreated = true;
        }
        return AUTHORITY;
    }

    public static final class BehaviourTable {
        public static final String ROW_ID = "_id";
        public static final String COUNT = "count";
        public static final String UPDATED_AT = "updated_at";
        public static final String TABLE_NAME = "behaviour";
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return new ArrayList<String>();
    }

    @Override
    public List<String> getCreateInitialDataStatements() {
        List<String> statements = new LinkedList<>();
        return statements;
    }

    @Override
    public List<String> getCreateTableStatements() {
        List<String> statements = new ArrayList<String>();
        // count defaults to 1 when an insert leaves it out. Because _id is the integer primary
        // key, the update in saveBehaviour matches at most one row.
        statements.add("create table if not exists " + BehaviourTable.TABLE_NAME + " ("
                + BehaviourTable.ROW_ID + " integer primary key, "
                + BehaviourTable.COUNT + " integer default 1, "
                + BehaviourTable.UPDATED_AT + " integer"
                        +
                        ");");
        return statements;
    }

    @Override
    public int getCurrentVersion() {
        // Stays at 1 while onUpgrade returns no statements. The versioning manager compares this
        // number with the recorded version to decide whether to upgrade the facade.
        return 1;
    }

    @Override
    public String getName() {
        // Key under which the versioning table records this facade's installed version.
        return NAME;
    }

    @Override
    public String getTable(int code) {
        switch (code) {
            case CODE_SQL_BEHAVIOUR:
                // The path doubles as the table name, both being "behaviour".
                return PATH_SQL_BEHAVIOUR;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        int code = matchesUri(uri);
        switch (code) {
            case CODE_SQL_BEHAVIOUR:
                return "behaviour";
        }
        return null;
    }

    @Override
    public Insert insert(Uri uri, ContentValues values) {
        Insert insert;
        int code = matchesUri(uri);
        switch (code) {
            case CODE_SQL_BEHAVIOUR:
                insert = new Insert();
                insert.setTableName(PATH_SQL_BEHAVIOUR);
                insert.setNullColumnHack(null);
                insert.setValues(values);
                break;
            default:
                // Only the behaviour URI accepts inserts; any other URI is rejected with
                // IllegalArgumentException.
                throw new IllegalArgumentException("uri does not match");
        }
        return insert;
    }

    @Override
    public List<String> onUpgrade(int oldVersion, int newVersion) {
        List<String> statements = new ArrayList<String>();
        return statements;
    }

    @Override
    public Query query(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        int code = matchesUri(uri);
        Query query = new Query();
        // An unmatched URI leaves the table name unset, while columns, order and selection are
        // still filled in below.
        switch (code) {
            case CODE_SQL_BEHAVIOUR:
                query.setTableName(PATH_SQL_BEHAVIOUR);
                break;
        }

        query.setColumns(columns);
        query.setOrderBy(sortOrder);
        query.setSelection(selection);
        query.setSelectionArgs(selectionArgs);
        return query;
    }

    @Override
    public Update update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // The URI is not matched here: every update targets the behaviour table with the caller's
        // selection.
        Update query = new Update();
        query.setValues(values);
        query.setWhereArgs(selectionArgs);
        query.setWhereClause(selection);
        query.setTableName(PATH_SQL_BEHAVIOUR);

        return query;
    }
}
