/*
 * Connects a GoogleApiClient, whose connection is bound to the given activity, to the Credentials
 * and Google Sign-In APIs. Credential and sign-in results are published through two relays.
 * CredentialRequestCallback and SaveCredentialCallback read this helper's flags and push results
 * into credentialResults.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import io.reactivex.subjects.PublishSubject;

public final class GoogleSignInHelper
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Because this is static, a request made through requestDisableAutoSignIn applies to whichever
     * helper connects next.
     */
    public static boolean disableAutoSignIn = false;
    public final AppCompatActivity activity;
    public GoogleApiClient apiClient;
    public Relay<CredentialResult> credentialResults;
    public boolean credentialsRequested = false;
    public boolean credentialRequestInProgress = false;
    public Relay<GoogleSignInEvent> signInResults;

    /**
     * While this is true, CredentialRequestCallback reports any later credential result as
     * aborted.
     */
    boolean aborted = false;
    /**
     * CredentialRequestCallback sets this once it launches a resolution, so a second resolution is
     * not started while the first is open.
     */
    public boolean resolutionInProgress = false;

    public GoogleSignInHelper(final AppCompatActivity activity)
    {
        this.activity = activity;
        PublishSubject subject = PublishSubject.create();
        this.credentialResults = new ValueRelay(subject);
        PublishSubject signInSubject = PublishSubject.create();
        this.signInResults = new ValueRelay(signInSubject);
        String serverClientId = activity.getString(R.string.flavor_google_server_client_id);
        // Sign-in asks for an ID token for the server client id, plus the email, the basic profile
        // and the birthday-read scope that GoogleLoginInteractor's People API query uses.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(serverClientId).requestEmail().requestProfile().requestScopes(new Scope("https://www.googleapis.com/auth/user.birthday.read")).build();
        if (this.apiClient != null) {
            this.apiClient.stopAutoManage(activity);
        }

        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle and sends
        // unresolved connection failures to onConnectionFailed.
        this.apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).enableAutoManage(activity, this).addApi(Auth.CREDENTIALS_API).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

    public static void requestDisableAutoSignIn()
    {
        disableAutoSignIn = true;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle)
    {
        // The flag is cleared after one use, so later connections leave auto sign-in as it is.
        if (disableAutoSignIn) {
            Auth.CredentialsApi.disableAutoSignIn(apiClient);
            disableAutoSignIn = false;
        }
    }

    @Override
    public final void onConnectionSuspended(int cause)
    {
        AppLog.getLogger("GoogleSignInHelper").debug("googleApiClient onConnectionSuspended");
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        AppLog.getLogger("GoogleSignInHelper").debug("googleApiClient onConnectionFailed");
    }

    public final void onCredentialRetrieved(Credential credential)
    {
        // A null credential is only logged. No result is published, so subscribers get no event
        // for it.
        if (credential != null)
        {
            String message = new StringBuilder("onCredentialRetrieved > handling ").append(credential.getAccountType()).append(" credential: ").append(credential.getId()).toString();
            AppLog.getLogger("GoogleSignInHelper").debug(message);
            CredentialResult result = new CredentialResult(CredentialResult.Status2.RETRIEVE_CREDETIAL_SUCCESS, credential.getAccountType(), credential.getId(), credential.getPassword());
            credentialResults.onNext(result);
        }
        else {
            AppLog.getLogger("GoogleSignInHelper").debug("credential is null!");
        }
    }
}
