/*
 * Facebook login listener for BaseLoginActivity: success asks for the user's profile with the
 * activity's meFields, while a failure or cancel only hides the progress indicator. Neither
 * argument of the success callback is used.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.sharing.facebook.FacebookSharing;
import com.dradatro.android.interfaces.FacebookLoginListener;

final class FacebookLoginCallback implements FacebookLoginListener
{

    final BaseLoginActivity activity;

    FacebookLoginCallback(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final void onLoginSucceeded(String s, long l)
    {
        FacebookSharing.with(activity).requestMe(activity.meFields);
    }

    public final void onLoginFailed(boolean canceled, Exception exception)
    {
        activity.hideProgress();
    }
}
