/*
 * Handles the reply to a request for friends' live sessions. Transport errors pass through with
 * their status and body. On success, a null parse result becomes error -9; otherwise the listener
 * gets a parsed list response.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.livetracking.LiveSessionListResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LiveSessionsOfFriendsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LiveSessionsOfFriendsCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getLiveSessionsOfFriends::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getLiveSessionsOfFriends::onSuccess");
        // Used only for the null test. The cast throws ClassCastException if parse yields a
        // different non-null type.
        LiveSessionListResponse response = (LiveSessionListResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // A second parse of the same body supplies the result passed to the listener with the
            // HTTP status.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
