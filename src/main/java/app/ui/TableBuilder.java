/*
 * Builds a SQLite table-creation statement in the public sql buffer. The constructor writes
 * "CREATE TABLE IF NOT EXISTS", the name and an opening parenthesis, and each addColumn call
 * appends one column definition. Callers read sql directly.
 */
package app.ui;

public final class TableBuilder {
    int columnCount;
    public StringBuilder sql;

    public TableBuilder(String tableName) {
        this.sql = new StringBuilder();
        this.columnCount = 0;
        this.columnCount = 0;
        this.sql.append("CREATE TABLE IF NOT EXISTS");
        this.sql.append(" ");
        this.sql.append(tableName);
        this.sql.append(" ");
        this.sql.append("(");
        this.sql.append(" ");
    }

    /**
     * Appends the name and type, then the optional PRIMARY KEY, AUTOINCREMENT and DEFAULT clauses
     * in that order, and returns this for chaining. The values are inserted as given, so a text
     * default must include its own quotes. Example: ("id", "INTEGER", true, true, null) appends "
     * id INTEGER PRIMARY KEY AUTOINCREMENT".
     */
    public final TableBuilder addColumn(String name, String type, boolean primaryKey, boolean autoIncrement, String defaultValue) {
        // columnCount puts a comma before every column except the first.
        if (this.columnCount > 0) {
            this.sql.append(",");
        }
        this.columnCount++;
        this.sql.append(" ");
        this.sql.append(name);
        this.sql.append(" ");
        this.sql.append(type);
        if (primaryKey) {
            this.sql.append(" ");
            this.sql.append("PRIMARY KEY");
        }
        if (autoIncrement) {
            this.sql.append(" ");
            this.sql.append("AUTOINCREMENT");
        }
        if (defaultValue != null) {
            this.sql.append(" ");
            this.sql.append("DEFAULT");
            this.sql.append(" ");
            this.sql.append(defaultValue);
        }
        return this;
    }
}
