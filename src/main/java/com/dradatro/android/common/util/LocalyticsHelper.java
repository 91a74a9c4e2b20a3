package com.dradatro.android.common.util;

/**
 * Names of the screen shown now and of the one shown before it, for tagging analytics events.
 */
public final class LocalyticsHelper {
    public static String currentScreen;
    public static String previousScreen;

    private LocalyticsHelper() {
    }
}
