/*
 * Shows a dialog with the friends title, message and button strings. The button is handled by
 * DialogDismissCallback, which closes the dialog and finishes the activity.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;


final class FriendsDialogRunnable
    implements Runnable
{

    final FacebookFriendsActivity activity;

    FriendsDialogRunnable(FacebookFriendsActivity friendsActivity)
    {
        activity = friendsActivity;
    }

    public final void run()
    {
        com.dradatro.android.common.ui.layout.DialogHelper.showDialog(activity, com.dradatro.android.common.ui.layout.DialogHelper.createDialog(activity, activity.getString(R.string.friendsDialogTitle), activity.getString(R.string.friendsDialogMessage), activity.getString(R.string.friendsDialogButton), new DialogDismissCallback(this)));
    }
}
