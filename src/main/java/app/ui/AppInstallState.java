/*
 * Parses text into an install state, mapping empty or unrecognised strings to NONE.
 */
package app.ui;

import android.text.TextUtils;

import java.util.Locale;

public enum AppInstallState {
    NONE,
    INSTALLED, 
    NOT_INSTALLED;
    
    public static AppInstallState parse(String valueString) {
        if (TextUtils.isEmpty(valueString)) {
            return NONE;
        }
        
        try {
            // Locale.US keeps upper-casing stable under any device locale.
            return valueOf(valueString.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
