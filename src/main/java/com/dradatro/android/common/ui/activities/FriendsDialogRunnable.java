/*
 * Shows a dialog with the friends title, message and button strings. The button is handled by
 * DialogDismissCallback, which closes the dialog and finishes the activity.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ResourceStrings;

final class FriendsDialogRunnable
    implements Runnable
{

    final FacebookFriendsActivity activity;

    FriendsDialogRunnable(FacebookFriendsActivity facebookfriendsactivity)
    {
        activity = facebookfriendsactivity;
    }

    public final void run()
    {
        com.dradatro.android.common.ui.layout.LoginDialogs.showDialog(activity, com.dradatro.android.common.ui.layout.LoginDialogs.createDialog(activity, activity.getString(ResourceStrings.friendsDialogTitle), activity.getString(ResourceStrings.friendsDialogMessage), activity.getString(ResourceStrings.friendsDialogButton), new DialogDismissCallback(this)));
    }
}
