// Stand-in for the JalriNo partner SDK's sign-in entry point (com.jalrino, a renamed partner SDK no
// registry serves). It signs nobody in and does no remote work: every authorization answers that the
// partner app is not available.
package com.jalrino.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class JalriNo {
    private final String clientId;
    private MfpAuthListener pendingListener;

    public JalriNo(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void authorize(Activity activity, int requestCode, Scope scope, ResponseType responseType,
            MfpAuthListener listener) {
        refuse(listener);
    }

    public void authorize(android.support.v4.app.Fragment fragment, int requestCode, Scope scope,
            ResponseType responseType, MfpAuthListener listener) {
        refuse(listener);
    }

    public void authorize(android.app.Fragment fragment, int requestCode, Scope scope,
            ResponseType responseType, MfpAuthListener listener) {
        refuse(listener);
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        MfpAuthListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onCancel(null);
        }
    }

    private void refuse(MfpAuthListener listener) {
        pendingListener = null;
        if (listener != null) {
            listener.onMfpError(new MfpAuthError("The partner app is not available"));
        }
    }
}
