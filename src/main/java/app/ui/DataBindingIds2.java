/*
 * Integer ids for bindable properties; PhotoDataBinderMapper.BrIdNames maps each id to its
 * property name, and ALL_ID 0 is the entry named _all.
 */
package app.ui;

public final class DataBindingIds2 {
    public static final int ALL_ID = 0;
    public static final int CLICK_LISTENER_ID;
    public static final int CTA_CLICK_LISTENER_ID;
    public static final int DATA_ID;
    public static final int ERROR_TEXT_ID;
    public static final int ICON_DRAWABLE_ID;
    public static final int IS_ERROR_SHOWN_ID;
    public static final int LISTENER_ID;
    public static final int POSITION_ID;
    public static final int ROW_TEXT_ID;
    public static final int TITLE_ID;
    public static final int TOP_TEXT_VISIBLE_ID;
    public static final int VALUE_ID;

    static {
        CLICK_LISTENER_ID = 1;
        CTA_CLICK_LISTENER_ID = 2;
        DATA_ID = 3;
        ERROR_TEXT_ID = 4;
        ICON_DRAWABLE_ID = 6;
        IS_ERROR_SHOWN_ID = 7;
        LISTENER_ID = 8;
        POSITION_ID = 10;
        ROW_TEXT_ID = 11;
        TITLE_ID = 13;
        TOP_TEXT_VISIBLE_ID = 14;
        VALUE_ID = 15;
    }
}
