/*
 * Holds four SQL strings for the displayed_iam table, built once at class load: a
 * create-if-missing with text campaign_id and integer timestamp, delete-all, select-all, and a
 * select whose ? takes a campaign_id.
 */
package app.ui;

public final class DisplayedIamTable {

    public static final String CREATE_TABLE;
    public static final String DELETE_ALL;
    public static final String SELECT_ALL;
    public static final String SELECT_BY_EVENT;

    static {
        CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT,%s INTEGER);",
                "displayed_iam",
                "campaign_id",
                "timestamp");
        DELETE_ALL = String.format("DELETE FROM %s;", "displayed_iam");
        SELECT_ALL = String.format("SELECT * FROM %s;", "displayed_iam");
        SELECT_BY_EVENT = String.format("SELECT * FROM %s WHERE campaign_id=?;", "displayed_iam");
    }
}
