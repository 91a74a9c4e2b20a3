/*
 * Turns low-level response callbacks into listener callbacks. Errors are forwarded verbatim
 * without headers. Successful responses are first parsed by the helper, and the parsed result goes
 * to onSuccess with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback60 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback60(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // An exception thrown by parse leaves this method uncaught, so no listener callback
        // happens for that response.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
