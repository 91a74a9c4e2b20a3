/*
 * Receives the user's invitable Facebook friends for FacebookFriendsActivity. On success the
 * contacts are stored in invitableFriends before startFriendsListLoader runs, so the loader sees
 * them. Both outcomes dismiss the progress dialog afterwards.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.FacebookApp.MyFriendsResponseListener;
import com.dradatro.android.interfaces.FacebookFriends;

final class FriendsResponseCallback implements MyFriendsResponseListener
{

    final FacebookFriendsActivity activity;

    FriendsResponseCallback(FacebookFriendsActivity friendsActivity)
    {
        activity = friendsActivity;
    }

    public final void onSuccess(FacebookFriends response)
    {
        activity.invitableFriends = response.getContacts();
        activity.startFriendsListLoader();
        activity.dismissProgressDialog();
    }

    public final void onError(int errorCode)
    {
        activity.onFriendsLoadFailed();
        activity.dismissProgressDialog();
    }
}
