/*
 * Fixed integer ids for data-binding properties; LayoutDataBinderMapper.BrIdNames maps each one to
 * its property name, and ids not listed here, such as 1 or 5, have no name.
 */
package app.ui;

public final class  BindingIds2 {

    public static final int BR_ALL = 0;

    public static final int BR_LISTENER = 8;

    public static final int BR_TITLE = 13;

    public static final int BR_ICON_DRAWABLE = 6;

    public static final int BR_ERROR_TEXT = 4;

    public static final int BR_VALUE = 15;

    public static final int BR_ROW_TEXT = 11;

    public static final int BR_POSITION = 10;

    public static final int BR_IS_ERROR_SHOWN = 7;

    public static final int BR_DATA = 3;

    public static final int BR_CTA_CLICK_LISTENER = 2;
}
