/*
 * Saves a credential through the Credentials client and publishes the outcome on resultSubject as
 * a CredentialResult. A success, or a failure without a resolution, is published right away. A
 * resolvable failure launches its resolution on the activity instead, so that outcome arrives as
 * the activity's result under request code 1853 and nothing is published here for it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SmartlockHelper
{
    public final String logTag = "SmartlockHelper";
    /**
     * This is the same request code SaveCredentialCallback passes to its base class, so both save
     * paths deliver their resolution to the activity under one code.
     */
    public final int resolutionRequestCode = 1853;

    private CredentialsClient credentialsClient;

    public final Relay<CredentialResult> resultSubject;

    public SmartlockHelper(final Context context)
    {
        IntrinsicsJvm.checkParameterIsNotNull(context, "context");
        CredentialsClient client = Credentials.getClient(context);
        IntrinsicsJvm.checkExpressionValueIsNotNull(client, "Credentials.getClient(context)");
        credentialsClient = client;
        PublishSubject<CredentialResult> subject = PublishSubject.create();
        IntrinsicsJvm.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        // A PublishSubject delivers only the events sent after a subscription, so callers should
        // subscribe before calling saveCredential.
        resultSubject = (Relay<CredentialResult>)subject;
    }

    public final void saveCredential(final AppCompatActivity activity, final Credential credentials)
    {
        IntrinsicsJvm.checkParameterIsNotNull(activity, "activity");
        IntrinsicsJvm.checkParameterIsNotNull(credentials, "credentials");
        credentialsClient.save(credentials).addOnCompleteListener((OnCompleteListener)new OnCompleteListener<Void>()
        {
            @Override
            public final void onComplete(Task<Void> task)
            {
                IntrinsicsJvm.checkParameterIsNotNull(task, "it");
                if (task.isSuccessful())
                {
                    AppLog.getLogger(logTag).debug("Credentials saved: OK");
                    resultSubject.onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_SUCCESS));
                    return;
                }
                Exception exception = task.getException();
                // Only a ResolvableApiException gets a resolution shown to the user. A failed
                // launch, or any other exception, is published as SAVE_CREDENTIAL_FAILED.
                if ((exception instanceof ResolvableApiException))
                    try {
                        ((ResolvableApiException)exception).startResolutionForResult((Activity)activity, resolutionRequestCode);
                    } catch (IntentSender.SendIntentException sendException) {
                        Log.e(logTag, "Failed to send resolution.", sendException);
                        resultSubject.onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_FAILED));
                    }

                else
                    resultSubject.onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_FAILED));
            }
        });
    }
}
