/*
 * Forwards the outcome of a Facebook app request to the activity as onInviteSent or
 * onInviteFailed; the exception is not passed on.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.FacebookApp.AppRequestListener;

final class AppRequestCallback implements AppRequestListener
{

    final FacebookFriendsActivity activity;

    AppRequestCallback(FacebookFriendsActivity friendsActivity)
    {
        activity = friendsActivity;
    }

    public final void onSuccess()
    {
        activity.onInviteSent();
    }

    public final void onError(Exception exception)
    {
        activity.onInviteFailed();
    }
}
