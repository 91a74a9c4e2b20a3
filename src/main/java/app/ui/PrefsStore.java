/*
 * Opens the shared preferences file "ems_me_sdk" with mode 0 (private to the app) and exposes it
 * as a public field.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("ems_me_sdk", 0);
    }
}
