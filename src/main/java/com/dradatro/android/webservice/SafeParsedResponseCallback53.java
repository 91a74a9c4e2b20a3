package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

/**
 * Relays results to a listener that may be null, in which case both paths return silently.
 * Successful bodies go through the helper's parse, and any exception during parsing or delivery is
 * turned into an error with code -9.
 */
final class SafeParsedResponseCallback53 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    SafeParsedResponseCallback53(WebserviceCallback webserviceCallback, LoginRequestFactory helper) {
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
            listener.onSuccess(status, helper.parse(response));
        } catch (Exception e) {
            // The original body is passed along with the caught exception, so the listener can
            // inspect what could not be handled. Status -9 replaces the HTTP status in this case.
            listener.onError(-9, e, response);
        }
    }
}
