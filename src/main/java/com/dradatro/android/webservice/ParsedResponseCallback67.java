/*
 * Connects a ResponseCallback to a WebserviceCallback. Errors are forwarded verbatim, minus
 * headers. On success the helper's parse turns the body into an object, which the listener
 * receives with the original status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback67 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback67(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // An exception from parse leaves onSuccess uncaught, so the listener receives nothing for
        // this response.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
