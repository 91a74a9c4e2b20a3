/*
 * Receives the Facebook profile during login and stores it on the activity. It reports an event
 * when the email is missing, empty or malformed, then always hands over to continueFacebookLogin.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.elnetec.ElnetecTracking;
import com.dradatro.android.common.util.EmailValidator;
import com.dradatro.android.interfaces.FacebookAppInterface.MeResponseListener;
import com.dradatro.android.interfaces.FacebookMeResponse;
import com.dradatro.android.webservice.Header;

final class FacebookMeCallback implements MeResponseListener
{

    final BaseLoginActivity activity;

    FacebookMeCallback(BaseLoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    public final void onSuccess(FacebookMeResponse response)
    {
        // Stored before continuing, so continueFacebookLogin can read the response from the
        // activity.
        activity.facebookMeResponse = response;
        String email = activity.facebookMeResponse.getEmail();
        // The three checks exclude each other and report the same event with type null, empty or
        // invalid; a well-formed address reports nothing.
        if (email == null)
        {
            ElnetecTracking.reportEvents("Login.Facebook.email_empty", new Header[] {
                new Header("type", "null")
            });
        } else
        if (email.equals(""))
        {
            ElnetecTracking.reportEvents("Login.Facebook.email_empty", new Header[] {
                new Header("type", "empty")
            });
        } else
        if (!EmailValidator.emailPattern.matcher(email).matches())
        {
            ElnetecTracking.reportEvents("Login.Facebook.email_empty", new Header[] {
                new Header("type", "invalid")
            });
        }
        // The login goes on in every case, even without a usable email.
        activity.continueFacebookLogin();
    }

    /**
     * The error code is ignored; only the progress indicator is hidden.
     */
    public final void onError(int errorCode)
    {
        activity.hideProgress();
    }
}
