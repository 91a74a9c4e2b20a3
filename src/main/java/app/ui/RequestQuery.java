/*
 * Describes a query for the single request row with the lowest ROWID; it takes no bind arguments.
 */
package app.ui;

public final class RequestQuery implements LogEntry {
    @Override
    public final String[] getQueryArgs() {
        return null;
    }

    @Override
    public final String getQuery() {
        return String.format("SELECT * FROM %s ORDER BY ROWID ASC LIMIT 1;", new Object[]{"request"});
    }
}
