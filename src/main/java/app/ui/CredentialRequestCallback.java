/*
 * Turns the result of a stored-credential request into events for GoogleSignInHelper. It reads the
 * helper's aborted and resolutionInProgress flags, publishes outcomes on its credentialResults
 * relay, and hands a retrieved credential to onCredentialRetrieved. Status codes other than
 * success, 6 and 7 are only logged.
 */
package app.ui;

import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class CredentialRequestCallback
        implements ResultCallback
{
    private final GoogleSignInHelper helper;

    @Override
    public final void onResult(Result result)
    {
        CredentialRequestResult requestResult = (CredentialRequestResult)result;
        // This is checked before the status, so once the helper is aborted even a successful
        // retrieval is reported only as aborted.
        if (helper.aborted) {
            helper.credentialResults.onNext(new CredentialResult(CredentialResult.Status2.RETRIEVE_CREDETIAL_ABORTED));
            return;
        }
        Status status = requestResult.getStatus();
        if (status.isSuccess())
        {
            helper.onCredentialRetrieved(requestResult.getCredential());
            return;
        }
        if (status.getStatusCode() == 6) {
            // A resolution that is already open is not launched again. The flag is set only after
            // the launch succeeds, so a failed send lets a later callback try again.
            if (helper.resolutionInProgress) {
                return;
            }
            if (status.hasResolution()) {
                try {
                    // The outcome of this resolution goes to the activity's result handler under
                    // request code 1852, not back to this callback.
                    status.startResolutionForResult(helper.activity, 1852);
                    helper.resolutionInProgress = true;
                } catch (IntentSender.SendIntentException sendException) {
                    AppLog.getLogger("GoogleSignInHelper").error(sendException, "STATUS: Failed to send resolution.");
                }
            } else {
                AppLog.getLogger("GoogleSignInHelper").warn("Could Not Resolve Error. STATUS: FAIL");
            }return;
        }if (status.getStatusCode() == 7)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager)helper.activity.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With an active connection nothing is published for this code, so subscribers hear
            // about it only when the device is offline.
            if ((networkInfo == null) || (!networkInfo.isConnectedOrConnecting())) {
                helper.credentialResults.onNext(new CredentialResult(CredentialResult.Status2.RETRIEVE_CREDETIAL_NO_INTERNET));
            }
            return;
        }
        String reason = "";
        if (status.getStatusCode() == 4) {
            reason = "SIGN IN REQUIRED (Smart Lock does not have saved accounts)";
        }
        // For code 4 the message ends with the sign-in reason. Any other code ends with an empty
        // reason after the arrow.
        String message = "Unhandled status code: " + status.getStatusCode() + " > " + reason;
        AppLog.getLogger("GoogleSignInHelper").error(message);
    }

    public CredentialRequestCallback(GoogleSignInHelper helper)
    {
        this.helper = helper;
    }
}
