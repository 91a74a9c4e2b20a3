/*
 * Forwards the reply to a live session update. Errors pass through with their status and body. On
 * success, the parse result goes to the listener untyped.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class UpdateLiveSessionCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    UpdateLiveSessionCallback(WebserviceCallback listener, LoginRequestFactory requestFactory) {
        this.listener = listener;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "updateLiveSession::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("updateLiveSession::onSuccess");
        // There is no null check, so a body that parses to null still reports success with the
        // HTTP status code.
        this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
    }
}
