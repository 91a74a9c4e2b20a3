/*
 * Handles the reply to a request for favourites' live sessions. Errors are passed through as they
 * arrive. On success, the body is parsed; a null result becomes error -9, and otherwise a parsed
 * list response goes to the listener.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.livetracking.LiveSessionListResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LiveSessionsOfFavoritesCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LiveSessionsOfFavoritesCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getLiveSessionsOfFavorites::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getLiveSessionsOfFavorites::onSuccess");
        // Only decides between success and -9. A non-null result of another type throws
        // ClassCastException at this cast.
        LiveSessionListResponse response = (LiveSessionListResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // parse is called again on the same body, and its second result is what the listener
            // receives, along with the HTTP status.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
