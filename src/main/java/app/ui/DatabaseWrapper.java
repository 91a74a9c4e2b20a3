/*
 * Implements DatabaseOperations over one SQLiteDatabase. Queries, inserts and deletes go through
 * SQLiteInstrumentation when the field holds a SQLiteDatabase, and transaction calls go straight
 * to the database. Callers must pair beginTransaction with endTransaction and call
 * setTransactionSuccessful in between to commit.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public final class DatabaseWrapper implements DatabaseOperations {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final Cursor rawQuery(String sql, String[] selectionArgs) {
        // A non-null database always matches the instanceof test, so it takes the
        // SQLiteInstrumentation call with the same arguments.
        return !(database instanceof SQLiteDatabase) ? database.rawQuery(sql, selectionArgs) :
                SQLiteInstrumentation.rawQuery(database, sql, selectionArgs);
    }

    @Override
    public final long insert(String tableName, ContentValues values) {
        // The nullColumnHack argument is always null, so an empty ContentValues is passed through
        // as it is.
        return !(database instanceof SQLiteDatabase) ? database.insert(tableName, null, values) :
                SQLiteInstrumentation.insert(database, tableName, null, values);
    }

    @Override
    public final int delete(String tableName, String whereClause, String[] whereArgs) {
        return !(database instanceof SQLiteDatabase) ? database.delete(tableName, whereClause, whereArgs) :
                SQLiteInstrumentation.delete(database, tableName, whereClause, whereArgs);
    }

    @Override
    public final void beginTransaction() {
        // Transaction calls are not instrumented and act directly on the wrapped database.
        database.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }
}
