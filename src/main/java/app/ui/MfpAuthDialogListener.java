package app.ui;

import android.os.Bundle;

import com.jalrino.android.sdk.MfpAuthError;
import com.jalrino.android.sdk.MfpWebError;

/**
 * Passes the outcome of the web authorization dialog on to the authorization it belongs to.
 */
public class MfpAuthDialogListener {
    private final MfpAuthManager mfp;

    public MfpAuthDialogListener(MfpAuthManager mfp) {
        this.mfp = mfp;
    }

    public void onComplete(Bundle values) {
        mfp.handleSuccess(values);
    }

    public void onAuthError(MfpAuthError error) {
        mfp.handleError(error);
    }

    public void onWebError(MfpWebError error) {
        mfp.handleWebError(error);
    }

    public void onCancel(Bundle values) {
        mfp.handleCancel(values);
    }
}
