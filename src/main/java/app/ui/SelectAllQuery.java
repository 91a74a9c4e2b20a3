/*
 * Builds a query that reads every row and column of the given table, with no bind arguments.
 */
package app.ui;

public final class SelectAllQuery implements LogEntry {
    private final String tableName;

    public SelectAllQuery(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public final String getQuery() {
        // A table named events gives SELECT * FROM events;
        return String.format("SELECT * FROM %s;", this.tableName);
    }

    @Override
    public final String[] getQueryArgs() {
        return null;
    }
}
