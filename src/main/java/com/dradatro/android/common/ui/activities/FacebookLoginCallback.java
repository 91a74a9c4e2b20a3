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

    FacebookLoginCallback(BaseLoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    public final void onLoginSucceeded(String token, long userId)
    {
        FacebookSharing.with(activity).requestMe(activity.meFields);
    }

    public final void onLoginFailed(boolean canceled, Exception exception)
    {
        activity.hideProgress();
    }
}
