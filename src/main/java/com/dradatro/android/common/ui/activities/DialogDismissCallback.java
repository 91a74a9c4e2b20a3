/*
 * Button action for the friends dialog: it dismisses the dialog when that is still possible, then
 * finishes the friends activity.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;

import com.dradatro.android.common.ui.layout.DialogAction;

final class DialogDismissCallback
    implements DialogAction.DialogCallback
{

    final FriendsDialogRunnable parent;

    DialogDismissCallback(FriendsDialogRunnable dialogRunnable)
    {
        parent = dialogRunnable;
    }

    @Override
    public final void onClick(DialogAction dialog)
    {
        Activity activity = parent.activity;
        // Dismissal is attempted only while the activity is not finishing and a dialog was passed;
        // an IllegalArgumentException from dismiss is swallowed.
        if (activity != null && !activity.isFinishing() && dialog != null)
        {
            try
            {
                dialog.dismiss();
            }
            catch (IllegalArgumentException e) { }
        }
        // Runs in every case, even when dismissal was skipped or failed.
        parent.activity.finish();
    }
}
