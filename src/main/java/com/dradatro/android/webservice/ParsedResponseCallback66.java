/*
 * Bridges response events to a listener. The error path copies status, exception and body
 * unchanged. The success path replaces the body string with the helper's parse result before
 * calling onSuccess with the same status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback66 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback66(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Parse failures are not converted to errors here. The exception propagates, and the
        // listener is not called.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
