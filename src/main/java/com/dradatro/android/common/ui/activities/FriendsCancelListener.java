/*
 * On cancel it dismisses the dialog, marks the friends activity as cancelled and finishes it, in
 * that order.
 */
package com.dradatro.android.common.ui.activities;

import android.content.DialogInterface;

final class FriendsCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final FacebookFriendsActivity activity;

    FriendsCancelListener(FacebookFriendsActivity friendsActivity)
    {
        activity = friendsActivity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        activity.setCancelled(true);
        activity.finish();
    }
}
