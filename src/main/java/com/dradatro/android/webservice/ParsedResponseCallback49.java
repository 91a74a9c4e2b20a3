/*
 * Bridges a ResponseCallback to a WebserviceCallback. Failures are forwarded as received, without
 * headers. A successful response string is converted by the helper's parse before the listener's
 * onSuccess gets it together with the unchanged status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback49 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback49(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // An exception from parse is not caught here, so it escapes onSuccess and no listener
        // callback is made.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
