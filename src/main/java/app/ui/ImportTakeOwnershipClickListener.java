/*
 * Assigns the default user sessions to the current user through the content provider manager, then
 * records in the shared session preferences that the no-user-sessions check is done and dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;

final class ImportTakeOwnershipClickListener implements DialogInterface.OnClickListener {

    final NavigatorActivity activity;

    ImportTakeOwnershipClickListener(NavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The ownership change runs first, so if it throws, the flag stays unset and the dialog
        // stays open.
        ContentProviderManager.getInstance(this.activity).setDefaultUserSessionsToCurrentUser();
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        AppPreferences.sessionPrefs.noUserSessionsChecked.set(Boolean.valueOf(true));
        dialog.dismiss();
    }
}
