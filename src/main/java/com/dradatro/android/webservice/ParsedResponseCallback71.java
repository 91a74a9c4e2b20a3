/*
 * Passes response events to a listener. Errors go through as received, without headers. Successful
 * bodies are first converted by the helper's parse, and the result is sent to onSuccess along with
 * the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback71 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback71(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // An exception from parse is not handled, so it escapes onSuccess and no listener method
        // runs.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
