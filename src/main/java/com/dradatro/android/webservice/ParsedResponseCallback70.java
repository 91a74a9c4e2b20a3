/*
 * Forwards webservice callbacks to a WebserviceCallback. The error path passes values on unchanged
 * except for the headers. The success path parses the body with the helper and delivers the parsed
 * object with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback70 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback70(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // Parse exceptions are not caught here. They propagate to the invoker, and the listener
        // gets no callback.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
