/*
 * Dialog button handler that, whichever button was pressed, logs a debug line under the
 * SsoUiHelper tag and calls StartActivity.startWithLogout with the stored activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.dradatro.android.appstart.StartActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Logger.tag("SsoUiHelper").debug("Starting login activity!!");
        StartActivity.startWithLogout(activity);
    }

    LoginDialogClickListener(Activity activity) {
        this.activity = activity;
    }
}
