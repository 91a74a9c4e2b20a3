/*
 * Connects a ResponseCallback to a WebserviceCallback. The error path drops only the headers. The
 * success path swaps the raw body for the object produced by the helper's parse and keeps the
 * status code.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback59 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback59(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Exceptions from parse are not handled here. They propagate to the caller of onSuccess
        // and the listener is not notified.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
