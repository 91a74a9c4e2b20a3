package com.dradatro.android.common.settings;

import app.ui.Pref;

/**
 * Settings shared by the app's screens. The current settings are stored; the defaults are what
 * the app's configuration proposes and are kept in memory only.
 */
public class CommonSettings {

    public static final String KEY_SHARING_OPTION = "SharingOption";

    private static CommonSettings current;
    private static CommonSettings defaults;

    /** How sessions are shared by default (the sharing option key), null for not set. */
    public final Pref<String> sharingOption;

    private CommonSettings(boolean stored) {
        sharingOption = stored
                ? new Pref<String>(String.class, KEY_SHARING_OPTION, (String) null)
                : new Pref<String>(String.class, (String) null, (String) null);
    }

    public static synchronized CommonSettings getCurrent() {
        if (current == null) {
            current = new CommonSettings(true);
        }
        return current;
    }

    public static synchronized CommonSettings getDefaults() {
        if (defaults == null) {
            defaults = new CommonSettings(false);
        }
        return defaults;
    }
}
