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

    FacebookMeCallback(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final void onSuccess(FacebookMeResponse facebookmeresponse)
    {
        // Stored before continuing, so continueFacebookLogin can read the response from the
        // activity.
        activity.facebookMeResponse = facebookmeresponse;
        String s1 = activity.facebookMeResponse.getEmail();
        // The three checks exclude each other and report the same event with type null, empty or
        // invalid; a well-formed address reports nothing.
        if (s1 == null)
        {
            ElnetecTracking.reportEvents("Login.Facebook.email_empty", new Header[] {
                new Header("type", "null")
            });
        } else
        if (s1.equals(""))
        {
            ElnetecTracking.reportEvents("Login.Facebook.email_empty", new Header[] {
                new Header("type", "empty")
            });
        } else
        if (!EmailValidator.emailPattern.matcher(s1).matches())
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
    public final void onError(int i)
    {
        activity.hideProgress();
    }
}
