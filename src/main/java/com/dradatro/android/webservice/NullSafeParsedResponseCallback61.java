/*
 * Forwards results to a listener that may be absent. A null listener makes both callbacks no-ops.
 * Otherwise errors pass through unchanged and successful bodies are parsed by the helper before
 * delivery.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class NullSafeParsedResponseCallback61 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    NullSafeParsedResponseCallback61(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        if (this.listener != null) {
            this.listener.onError(status, exception, response);
        }
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        if (this.listener != null) {
            // The helper is not null-checked, and exceptions from parse are not caught. They
            // escape onSuccess rather than being reported through onError.
            this.listener.onSuccess(status, this.helper.parse(response));
        }
    }
}
