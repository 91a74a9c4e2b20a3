/*
 * Holds one global mutable switch, false until something assigns it.
 */
package app.ui;

public final class FeatureFlags {
    public static boolean enabled;
}
