package app.ui;

/**
 * Selects rows of a Store: the SQL (a whole query, or the where clause of a delete) and its
 * arguments.
 */
public interface LogEntry {
    String getQuery();

    String[] getQueryArgs();
}
