/*
 * Shows a dialog saying the Facebook login has expired; both its OK action and its cancel handling
 * get the fragment's login listener.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.android.interfaces.FacebookLoginListener;

final class SharingFragment$ReloginRunnable implements Runnable {
    final SharingFragment fragment;

    SharingFragment$ReloginRunnable(SharingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skips everything when the fragment is detached, since getString and the activity would
        // not be available.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            AppState appState = AppState.getInstance();
            String message = this.fragment.getString(R.string.facebook_relogin_message);
            Activity parent = this.fragment.getActivity();
            int titleRes = R.string.facebook_login_expired;
            FacebookLoginListener loginListener = this.fragment.loginListener;
            appState.getConfiguration();
            Activity parentActivity = parent;
            Dialog dialog = DialogFactory.createDialog(parentActivity, parent.getString(titleRes), message, parent.getString(R.string.ok), new DialogFactory$3(parentActivity, loginListener));
            dialog.setOnCancelListener(new DialogFactory$4(loginListener));
            // The dialog is not shown on an activity that is already finishing.
            if (dialog != null && !parent.isFinishing()) {
                dialog.show();
            }
        }
    }
}
