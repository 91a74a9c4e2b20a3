package app.ui;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The database calls the app's tables make, so that a wrapped SQLiteDatabase (DatabaseWrapper)
 * can stand behind them.
 */
public interface DatabaseOperations {
    Cursor rawQuery(String sql, String[] selectionArgs);

    long insert(String tableName, ContentValues values);

    int delete(String tableName, String whereClause, String[] whereArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
