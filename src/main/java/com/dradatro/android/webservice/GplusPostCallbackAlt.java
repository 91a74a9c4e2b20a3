/*
 * Parses a Gplus post reply for a sport session, with the same rules as the non-Alt variant. Any
 * failure is reported as 500. A body that parses to null becomes error -9. A parsed post response
 * goes to the listener with the HTTP status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.socialmedia.GplusPostResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class GplusPostCallbackAlt implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    GplusPostCallbackAlt(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").warning("webService::getSportSessionPostForGooglePlus::onError");
        // The status is replaced by 500, so the listener cannot tell one HTTP failure from
        // another.
        this.listener.onError(500, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("webService::getSportSessionPostForGooglePlus::onSuccess");
        // Parsed once and reused. The cast throws ClassCastException for a non-null object of
        // another type.
        GplusPostResponse response = (GplusPostResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            // The request succeeded, but an unusable body still reaches the listener as an error.
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            this.listener.onSuccess(statusCode, response);
        }
    }
}
