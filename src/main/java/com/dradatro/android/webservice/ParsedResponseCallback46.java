/*
 * Relays webservice results to a WebserviceCallback and drops the response headers. Error details
 * go through untouched. On success the raw body is replaced by whatever the helper's parse
 * returns, and the HTTP status is kept alongside it.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback46 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback46(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Nothing catches an exception from parse here, so it leaves onSuccess and the listener
        // hears nothing for this request.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
