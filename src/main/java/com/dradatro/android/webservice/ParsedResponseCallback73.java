/*
 * Relays webservice outcomes to a listener. Failures are forwarded untouched apart from the
 * dropped headers. Successful responses are parsed by the helper before the listener receives the
 * result and the original status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback73 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback73(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Nothing here catches an exception from parse. It escapes onSuccess and the listener
        // hears nothing.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
