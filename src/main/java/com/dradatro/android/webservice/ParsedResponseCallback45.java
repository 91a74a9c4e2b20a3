/*
 * Adapts a raw ResponseCallback to a WebserviceCallback. Errors pass on unchanged, minus the
 * response headers. A successful body is first run through the helper's parse method, and the
 * parsed object is handed on with the original status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback45 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback45(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Nothing catches an exception thrown by parse here, so it propagates out of onSuccess and
        // the listener gets neither callback.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
