/*
 * Holds binding id constants. ALL_ID (0) is the one id that ViewDataBinderMapper names, as "_all".
 */
package app.ui;

public final class DataBindingIds {
    public static final int ALL_ID = 0;
}
