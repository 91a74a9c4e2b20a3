/*
 * Extends the parent logout so that, only when it reports success, the no-user-sessions check flag
 * is cleared and a profile update is marked pending. Both shared holders are created first if they
 * are still null.
 */
package app.ui;

import android.content.Context;

public final class AppStartupInitializer extends UserHelper {
    @Override
    public final boolean logout3(Context context) {
        boolean retval = super.logout3(context);
        if (retval) {
            if (AppPreferences.sessionPrefs == null) {
                AppPreferences.sessionPrefs = new SessionPrefs();
            }
            AppPreferences.sessionPrefs.noUserSessionsChecked.set(Boolean.FALSE);
            if (AppState.profileState == null) {
                AppState.profileState = new ProfileState();
            }
            AppState.profileState.updatePending.set(Boolean.TRUE);
        }
        return retval;
    }
}
