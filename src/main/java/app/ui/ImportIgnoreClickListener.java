/*
 * Records in the shared session preferences that the no-user-sessions check is done, then
 * dismisses the dialog, leaving session ownership unchanged.
 */
package app.ui;

import android.content.DialogInterface;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

final class ImportIgnoreClickListener implements DialogInterface.OnClickListener {

    final NavigatorActivity activity;

    ImportIgnoreClickListener(NavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The shared preferences object may not exist yet, so it is created on first use before
        // the flag is set.
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        AppPreferences.sessionPrefs.noUserSessionsChecked.set(Boolean.valueOf(true));
        dialog.dismiss();
    }
}
