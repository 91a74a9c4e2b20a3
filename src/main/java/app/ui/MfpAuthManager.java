package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalrino.android.sdk.MfpAuthError;
import com.jalrino.android.sdk.MfpWebError;

/**
 * State of one partner authorization: the request, the fragment that started it and the listener
 * its outcome goes to. An outcome that arrives while no listener is set is kept as pending.
 */
public class MfpAuthManager {
    private static final String PARTNER_PACKAGE = "com.jalrino.android";
    private static final String ACTION_AUTHORIZE = PARTNER_PACKAGE + ".AUTHORIZE";

    public final String clientId;
    public String referrer;
    public Fragment fragment;
    public int requestCode;
    public AuthRequest authRequest;
    public MfpAuthListener listener;
    public Bundle pendingValues;
    public MfpAuthError pendingError;
    public Bundle pendingCancel;
    public MfpWebError pendingWebError;

    public MfpAuthManager(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Hands the request to the partner app for a result to the fragment. Returns false, and starts
     * nothing, when the partner app is not installed.
     */
    public boolean startMfpApp(Fragment fragment) {
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.setPackage(PARTNER_PACKAGE);
        intent.putExtras(authRequest.toBundle());
        PackageManager pm = fragment.getActivity().getPackageManager();
        if (pm.resolveActivity(intent, 0) == null) {
            return false;
        }
        fragment.startActivityForResult(intent, requestCode);
        return true;
    }

    public void handleSuccess(Bundle values) {
        if (listener != null) {
            listener.onAccessToken(values);
        } else {
            pendingValues = values;
        }
    }

    public void handleCancel(Bundle values) {
        if (listener != null) {
            listener.onCancel(values);
        } else {
            pendingCancel = values;
        }
    }

    public void handleError(MfpAuthError error) {
        if (listener != null) {
            listener.onAuthError(error);
        } else {
            pendingError = error;
        }
    }

    public void handleWebError(MfpWebError error) {
        if (listener != null) {
            listener.onWebError(error);
        } else {
            pendingWebError = error;
        }
    }
}
