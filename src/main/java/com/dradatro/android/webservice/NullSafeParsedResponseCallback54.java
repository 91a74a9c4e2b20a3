/*
 * Forwards errors and parsed successes to a listener, but only when one was supplied. With a null
 * listener both results are dropped and parse is never called.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class NullSafeParsedResponseCallback54 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    NullSafeParsedResponseCallback54(WebserviceCallback webserviceCallback, LoginRequestFactory helper) {
        this.listener = webserviceCallback;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception e, String response, Hashtable<String, String> responseHeaders) {
        if (listener != null) {
            listener.onError(status, e, response);
        }
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        if (listener != null) {
            // Only the listener is null-checked. Unlike the try/catch variants, an exception from
            // helper.parse escapes onSuccess instead of becoming an error callback.
            listener.onSuccess(status, helper.parse(response));
        }
    }
}
