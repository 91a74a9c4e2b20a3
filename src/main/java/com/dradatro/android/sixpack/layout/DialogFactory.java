package com.dradatro.android.sixpack.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dradatro.android.common.ui.layout.DialogAction;

/**
 * Builds the app's simple dialogs: a message with one button, or a question with a confirm and a
 * cancel button. A button hands the dialog, wrapped in a DialogAction, to its callback, which
 * dismisses it when done.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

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

    public static Dialog createConfirmDialog(Activity activity, String title, String message, String positiveText,
                                             final DialogAction.DialogCallback positiveCallback, String negativeText,
                                             final DialogAction.ButtonCallback negativeCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveCallback != null) {
                    positiveCallback.onClick(new DialogAction((Dialog) dialog));
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeCallback != null) {
                    negativeCallback.onClick(new DialogAction((Dialog) dialog));
                } else {
                    dialog.dismiss();
                }
            }
        });
        return builder.create();
    }

    /**
     * Shows the dialog unless the activity is already going away.
     */
    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.show();
        }
    }
}
