/*
 * Adapts ResponseCallback events for a WebserviceCallback. Failures are forwarded directly,
 * without headers. Success bodies are first transformed by the helper's parse, and the result
 * reaches the listener together with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback63 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback63(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Any exception from parse is left to propagate, so the listener gets no callback in that
        // case.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
