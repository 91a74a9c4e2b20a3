/*
 * Holds one shared int constant, DEFAULT_VALUE, which a static initializer sets to 0.
 */
package app.ui;

public final class BrConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
