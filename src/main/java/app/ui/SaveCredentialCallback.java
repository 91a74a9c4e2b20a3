/*
 * Reports the outcome of saving a credential on GoogleSignInHelper's credentialResults relay. As a
 * ResolvingResultCallbacks, it leaves it to the base class to start any available resolution on
 * the given activity with request code 1853. Only successes and unresolvable failures reach the
 * two methods here.
 */
package app.ui;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SaveCredentialCallback extends ResolvingResultCallbacks
{
    final GoogleSignInHelper helper;

    public SaveCredentialCallback(GoogleSignInHelper helper, Activity activity)
    {
        super(activity, 1853);
        this.helper = helper;
    }

    @Override
    public final void onSuccess(@NonNull Result result)
    {
        // The result is cast to Status only so it can be logged.
        AppLog.getLogger("GoogleSignInHelper").debug("saveCredential > SUCCESS:" + (Status) result);
        helper.credentialResults.onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_SUCCESS));
    }

    @Override
    public final void onUnresolvableFailure(@NonNull Status status)
    {
        AppLog.getLogger("GoogleSignInHelper").error("saveCredential > FAILURE:" + status);
        helper.credentialResults.onNext(new CredentialResult(CredentialResult.Status2.SAVE_CREDENTIAL_FAILED));
    }
}
