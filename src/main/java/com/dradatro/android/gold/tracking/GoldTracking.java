package com.dradatro.android.gold.tracking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dradatro.android.common.ui.layout.DialogHelper;

/**
 * Gold screens shown from other parts of the app.
 */
public final class GoldTracking {

    private GoldTracking() {
    }

    /**
     * Shows the welcome dialog for a new Gold member.
     */
    public static void showWelcomeDialog(Activity activity, String title, String description, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        DialogHelper.showDialog(activity, dialog);
    }
}
