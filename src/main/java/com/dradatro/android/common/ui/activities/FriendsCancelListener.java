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

    FriendsCancelListener(FacebookFriendsActivity facebookfriendsactivity)
    {
        activity = facebookfriendsactivity;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        dialoginterface.dismiss();
        activity.setCancelled(true);
        activity.finish();
    }
}
