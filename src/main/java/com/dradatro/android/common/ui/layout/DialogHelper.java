package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dradatro.android.interfaces.FacebookLoginListener;

import app.ui.FacebookSessions;

/**
 * Builds and shows the simple dialogs of the common screens.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** Shows the dialog unless the activity is going away. */
    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /** Closes the dialog while the activity is still there and the dialog is showing. */
    public static void dismissDialog(Activity activity, Dialog dialog) {
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A dialog with a title, a message and one button that hands the dialog to the callback. */
    public static Dialog createDialog(Activity activity, String title, String message, String buttonText,
            final DialogAction.DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(new DialogAction((Dialog) dialog));
                } else {
                    dialog.dismiss();
                }
            }
        });
        return builder.create();
    }

    /**
     * Tells the user the Facebook login has expired and offers to log in again; the new login
     * reports to the listener. A user who is logged in with the app may also just close it.
     */
    public static void showFacebookReloginDialog(final Activity activity, String message, int titleResId,
            final FacebookLoginListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleResId);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FacebookSessions.getInstance(activity).authorize(activity, listener);
            }
        });
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        showDialog(activity, builder.create());
    }
}
