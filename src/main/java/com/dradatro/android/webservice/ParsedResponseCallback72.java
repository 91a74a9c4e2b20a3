/*
 * Bridges a ResponseCallback to a WebserviceCallback. Errors keep all values except the headers.
 * On success the helper parses the body, and the listener gets the parsed object with the same
 * status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback72 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback72(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Parse exceptions propagate uncaught from here, and the listener is not notified of that
        // response.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
