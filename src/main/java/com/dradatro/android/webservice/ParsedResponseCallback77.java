/*
 * Adapts a ResponseCallback for a WebserviceCallback. Errors are passed on unchanged except for
 * the headers. Successful bodies go through the helper's parse, and the parsed value reaches the
 * listener with the original status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback77 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback77(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // An exception from parse propagates out of onSuccess, and the listener receives no
        // callback in that case.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
