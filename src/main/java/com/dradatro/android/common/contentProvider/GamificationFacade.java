/*
 * Serves two SQLite tables, gamification and gamificationStateValues, through the facade contract.
 * The constructor registers two URI paths with the matcher under codes 1 and 2, and each query,
 * insert, update and delete override turns the matched code into a table name on a statement
 * object, throwing IllegalArgumentException for any other URI. The class also supplies the CREATE
 * TABLE and CREATE INDEX SQL and an upgrade list that reuses them. The authority and both content
 * URIs sit in static fields, so every construction rewrites them for all users of the class.
 */
package com.dradatro.android.common.contentProvider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.statements.Delete;
import com.dradatro.android.common.contentProvider.statements.Insert;
import com.dradatro.android.common.contentProvider.statements.Query;
import com.dradatro.android.common.contentProvider.statements.Update;

import java.util.LinkedList;
import java.util.List;

public class GamificationFacade extends ContentProviderFacade {

    /**
     * Computed from the package name on demand; being static, every instance shares the last value
     * written.
     */
    private static String AUTHORITY;
    public static Uri CONTENT_URI_GAMIFICATION;
    public static final String PATH_GAMIFICATION = "gamification";
    // defined code directories for the uri matcher
    public static final int CODE_GAMIFICATION = 1;
    public static Uri CONTENT_URI_GAMIFICATION_VALUES;
    public static final String PATH_GAMIFICATION_VALUES = "gamificationValues";
    // defined code directories for the uri matcher
    public static final int CODE_GAMIFICATION_VALUES = 2;

    /**
     * Guards the lazy computation in getAuthority for this instance.
     */
    private boolean authoriyCreated = false;

    /**
     * Only a (Context) constructor exists, so a reflective lookup of a (Context, String)
     * constructor fails with NoSuchMethodException.
     */
    public GamificationFacade(Context context) {
        // The deprecated super constructor passes a null authority, so the base class calls the
        // overridden getAuthority before this class's field initializers run; the initializer then
        // resets authoriyCreated to false.
        super(context);
        CONTENT_URI_GAMIFICATION = Uri.parse(CONTENT + getAuthority(context) + "/" + PATH_GAMIFICATION);
        CONTENT_URI_GAMIFICATION_VALUES = Uri.parse(CONTENT + getAuthority(context) + "/" + PATH_GAMIFICATION_VALUES);
        // Registration must follow super(), because addUri uses the authority set by the base
        // constructor; matchesUri then maps these paths to 1 and 2 and anything else to -1.
        addUri(PATH_GAMIFICATION, CODE_GAMIFICATION);
        addUri(PATH_GAMIFICATION_VALUES, CODE_GAMIFICATION_VALUES);
    }

    @Override
    public Delete delete(Uri uri, String selection, String[] selectionArgs) {
        Delete delete = new Delete();
        // Resolves the table from the matcher code here instead of through getType, so the table
        // name comes from this switch.
        int code = matchesUri(uri);
        switch (code) {
            case CODE_GAMIFICATION:
                delete.setTableName("gamification");
                break;
            case CODE_GAMIFICATION_VALUES:
                delete.setTableName("gamificationStateValues");
                break;
            default:
                // The -1 no-match code, like any other unknown code, rejects the URI.
                throw new IllegalArgumentException("uri does not match");
        }
        delete.setWhereArgs(selectionArgs);
        delete.setWhereClause(selection);
        return delete;
    }

    @Override
    public String getAuthority(Context context) {
        // Only the first call per instance reads the package name; later calls return the static
        // value.
        if (!authoriyCreated) {
            AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
            authoriyCreated = true;
        }
        return AUTHORITY;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        List<String> sql = new LinkedList<>();
        // Four indexes on gamification and one on gamificationStateValues; IF NOT EXISTS makes a
        // repeated run a no-op, which matters because onUpgrade reuses this list.
        sql.add( "create index if not exists idxAppBranch on gamification (appBranch);" );
        sql.add( "create index if not exists idxBadgeId on gamification (badgeId);" );
        sql.add( "create index if not exists idxGamificationType on gamification (gamificationType);" );
        sql.add( "create index if not exists idxUserId on gamification (userId);" );
        sql.add( "create index if not exists idxBadgeIdValues on gamificationStateValues (badgeRowId);" );
        return sql;
    }

    @Override
    public List<String> getCreateInitialDataStatements() {
        // No seed rows; a new empty list is returned on each call, so callers may add to it.
        return new LinkedList<>();
    }

    @Override
    public List<String> getCreateTableStatements() {
        List<String> sql = new LinkedList<>();
        // When an insert omits them, SQLite fills the autoincrement _ID and the integer flags that
        // default to 0.
        sql.add( "create table if not exists gamification (_ID integer primary key autoincrement, badgeId text, gamificationType integer, appBranch text, appFeatureSet text, appPlatform text, awardedReached integer default 0, awardedUrl text, categoryName text, contentKey text, contentName text, currentState text, entityId integer, entityType text, fulfilled integer, fulfilledDescription text, fulfilledPercentage real, groupName text, groupPriority integer, groupType text, hiddenReached integer default 0, latestContentKey text, nonFulfilledDescription text, relatedResourceId integer, relatedResourceType text, resourceId integer, resourceTimeStamp integer, resourceType text, resourceVersion integer, resourceVersionCreated integer, secretReached integer default 0, secretUrl text, sortOrder integer, subscriptionType text, title text, userId long, visibleReached integer default 0, visibleUrl text, isNew integer default 0);" );
        sql.add( "create table if not exists gamificationStateValues (_ID integer primary key autoincrement, badgeRowId text, stateType text, stateValue integer);" );
        return sql;
    }

    @Override
    public int getCurrentVersion() {
        return 1;
    }

    @Override
    public String getName() {
        return "GamificationFacade";
    }

    @Override
    public String getTable(int code) {
        // Unlike getType, an unknown code yields null instead of throwing.
        switch (code) {
            case CODE_GAMIFICATION:
                return "gamification";
            case CODE_GAMIFICATION_VALUES:
                return "gamificationStateValues";
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Throws rather than returning null for an unmatched URI; the two matched codes yield
        // gamification and gamificationValues.
        int code = matchesUri(uri);
        String table;
        switch (code) {
            case CODE_GAMIFICATION:
                table = "gamification";
                break;
            case CODE_GAMIFICATION_VALUES:
                table = "gamificationValues";
                break;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
        return table;
    }

    @Override
    public Insert insert(Uri uri, ContentValues values) {
        Insert insert = new Insert();
        int code = matchesUri(uri);
        switch (code) {
            case CODE_GAMIFICATION:
                insert.setTableName("gamification");
                // For both tables nullColumnHack is null, matching the base insert.
                insert.setNullColumnHack(null);
                break;
            case CODE_GAMIFICATION_VALUES:
                insert.setTableName("gamificationStateValues");
                insert.setNullColumnHack(null);
                break;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
        insert.setValues(values);
        return insert;
    }

    @Override
    public List<String> onUpgrade(int lastOldVersion, int actualNewVersion) {
        List<String> statements = new LinkedList<>();
        /**Add your update statements here.
         * Don't forget to change the version in getCurrentVersion
         * */
        if (lastOldVersion < 4 && actualNewVersion == 4) {
            statements.addAll( getCreateTableStatements() );
            statements.addAll( getCreateIndexStatements() );
            statements.addAll( getCreateInitialDataStatements() );
        }
        return statements;
    }

    @Override
    public Query query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Query query = new Query();
        // Unlike the base query, which sets no table, this one sets the table from the matched
        // code before copying the projection, order, selection and its arguments.
        int code = matchesUri(uri);
        switch (code) {
            case CODE_GAMIFICATION:
                query.setTableName("gamification");
                break;
            case CODE_GAMIFICATION_VALUES:
                query.setTableName("gamificationStateValues");
                break;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
        query.setColumns(projection);
        query.setOrderBy(sortOrder);
        query.setSelection(selection);
        query.setSelectionArgs(selectionArgs);
        return query;
    }

    @Override
    public Update update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Update update = new Update();
        // Uses the same code-to-table switch as delete and query; the values, where clause and
        // arguments pass through unchanged.
        int code = matchesUri(uri);
        switch (code) {
            case CODE_GAMIFICATION:
                update.setTableName("gamification");
                break;
            case CODE_GAMIFICATION_VALUES:
                update.setTableName("gamificationStateValues");
                break;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
        update.setValues(values);
        update.setWhereArgs(selectionArgs);
        update.setWhereClause(selection);
        return update;
    }

}
