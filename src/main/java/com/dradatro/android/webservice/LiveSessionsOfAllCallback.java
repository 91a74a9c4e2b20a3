/*
 * Handles the reply to a request for the live-session list of all users. Transport errors pass
 * through with their status. On success, the body must parse to a non-null list response, or the
 * listener gets error -9 instead.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.livetracking.LiveSessionListResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LiveSessionsOfAllCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LiveSessionsOfAllCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getLiveSessionsOfAll::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getLiveSessionsOfAll::onSuccess");
        // The cast expects a live-session list. Any other non-null type throws ClassCastException
        // before the listener is reached.
        LiveSessionListResponse response = (LiveSessionListResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // A second parse call produces the object handed to the listener; response is not
            // reused.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
