/*
 * Holds four SQL strings for the button_clicked table, built once at class load: a
 * create-if-missing with text campaign_id and button_id plus integer timestamp, delete-all,
 * select-all, and select by campaign_id.
 */
package app.ui;

public final class ButtonClickedTable {

    public static final String CREATE_TABLE;
    public static final String DELETE_ALL;
    public static final String SELECT_ALL;
    public static final String SELECT_BY_EVENT;

    static {
        CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s (%s TEXT,%s TEXT,%s INTEGER);",
                "button_clicked",
                "campaign_id",
                "button_id",
                "timestamp");
        DELETE_ALL = String.format("DELETE FROM %s;", "button_clicked");
        SELECT_ALL = String.format("SELECT * FROM %s;", "button_clicked");
        SELECT_BY_EVENT = String.format("SELECT * FROM %s WHERE campaign_id=?;", "button_clicked");
    }
}
