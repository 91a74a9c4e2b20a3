/*
 * Relays results to a WebserviceCallback. Failures pass straight through without headers.
 * Successful response bodies are parsed by the helper first, and the parsed value goes to
 * onSuccess with the unchanged status code.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback68 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback68(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Nothing catches exceptions from parse. They propagate out, and no callback reaches the
        // listener.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
