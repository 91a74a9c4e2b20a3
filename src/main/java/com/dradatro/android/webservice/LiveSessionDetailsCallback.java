/*
 * Forwards the reply to a live session details request. Errors pass straight through after
 * logging. On success, whatever requestFactory.parse returns is handed on, untyped.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LiveSessionDetailsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LiveSessionDetailsCallback(WebserviceCallback listener, LoginRequestFactory requestFactory) {
        this.listener = listener;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getLiveSessionDetails::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getLiveSessionDetails::onSuccess");
        // There is no cast and no null check, so a null or unexpected parse result reaches
        // onSuccess unchanged, with the original status code.
        this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
    }
}
