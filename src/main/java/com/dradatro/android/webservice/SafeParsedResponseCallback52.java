package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

/**
 * Forwards webservice results to an optional listener and converts parse failures into errors.
 * Both callbacks do nothing when the listener is null. On success the helper parses the body, and
 * the listener gets either the parsed object or an error.
 */
final class SafeParsedResponseCallback52 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    SafeParsedResponseCallback52(WebserviceCallback webserviceCallback, LoginRequestFactory helper) {
        this.listener = webserviceCallback;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception e, String response, Hashtable<String, String> responseHeaders) {
        if (listener == null) {
            return;
        }
        listener.onError(status, e, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        if (listener == null) {
            return;
        }
        try {
            // The try also covers the listener's own onSuccess, so an exception thrown there leads
            // to an onError(-9) call after the success callback has started.
            listener.onSuccess(status, helper.parse(response));
        } catch (Exception e) {
            listener.onError(-9, e, response);
        }
    }
}
