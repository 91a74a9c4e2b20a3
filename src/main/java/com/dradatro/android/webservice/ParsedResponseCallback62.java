/*
 * Relays a webservice response to a WebserviceCallback. Error details are passed on as they
 * arrive, and headers are dropped. On success the body is parsed by the helper, and that result is
 * delivered with the original status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback62 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback62(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Nothing catches a parse exception here. It propagates out of onSuccess and the listener
        // hears nothing.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
