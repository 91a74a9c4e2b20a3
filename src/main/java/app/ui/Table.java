/*
 * Base for SQLite table definitions: subclasses name the table and its columns, and this class
 * turns them into CREATE TABLE and SELECT statements. Each column gives its name through title and
 * the text written after the name through subtitle. getDatabase refuses to run on the main thread,
 * so callers must use it from a background thread.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public abstract class Table {

    /**
     * Joins each column as "title subtitle" with commas; for example, columns (id, INTEGER) and
     * (name, TEXT) give "id INTEGER, name TEXT".
     */
    private String getColumnDefinitions() {
        StringBuilder builder;

        IconLabel[] columns = getColumns();
        // An empty column array yields null instead of an empty string.
        if (0 >= columns.length) {
            return null;
        } else {
            builder = new StringBuilder();
            // The loop stops before the last column, so the final entry is appended without a
            // trailing comma.
            for (int i = 0; i < columns.length - 1; ++i) {
                builder.append(columns[i].title)
                        .append(" ")
                        .append(columns[i].subtitle)
                        .append(", ");
            }
            builder.append(columns[columns.length - 1].title)
                    .append(" ")
                    .append(columns[columns.length - 1].subtitle);
        }
        return builder.toString();
    }

    protected Table(DatabaseHelper database) {
        this.database = database;
    }

    /**
     * Lists only column titles, so for table t with columns id and name it returns "SELECT id,
     * name FROM t"; the array must hold at least one column, because the last element is read
     * directly.
     */
    public static String buildSelectQuery(String table, IconLabel[] columns) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        for (int i = 0; i < columns.length - 1; ++i) {
            builder.append(columns[i].title)
                    .append(", ");
        }
        builder.append(columns[columns.length - 1].title).append(" FROM ").append(table);
        return builder.toString();
    }

    protected final DatabaseHelper database;

    public abstract String getTableName();

    public abstract IconLabel[] getColumns();

    protected final SQLiteDatabase getDatabase() {
        DatabaseHelper database = this.database;
        // Comparing the current looper with the main looper detects the UI thread, where this
        // throws IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot call getDatabase from the UI thread!");
        } else {
            return database.getDatabase();
        }
    }

    public final void createTable(SQLiteDatabase database) {
        String sql = "CREATE TABLE " + getTableName() + " (" + getColumnDefinitions() + ")";
        // The statement runs through New Relic's SQLiteInstrumentation wrapper instead of calling
        // execSQL directly.
        if (database instanceof SQLiteDatabase)
            SQLiteInstrumentation.execSQL((SQLiteDatabase)database, sql);
        else
            database.execSQL(sql);
    }

}
