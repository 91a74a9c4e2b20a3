/*
 * Holds binding id 0, the entry that both mappers name "_all".
 */
package app.ui;

public final class BindingConstants {
    public static final int ALL = 0;
}
