/*
 * Parses the reply that supplies a Gplus post for a sport session. A failed request is always
 * reported as 500, whatever its real status. A body that parses to null becomes error -9;
 * otherwise the parsed post response goes to the listener.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.socialmedia.GplusPostResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class GplusPostCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    GplusPostCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").warning("webService::getSportSessionPostForGooglePlus::onError");
        // The incoming statusCode is ignored here, while the exception and raw body are passed on.
        this.listener.onError(500, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("webService::getSportSessionPostForGooglePlus::onSuccess");
        // The cast throws ClassCastException if parse returns a non-null object of another type.
        GplusPostResponse response = (GplusPostResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // The object from the single parse is passed on together with the real HTTP status.
            this.listener.onSuccess(statusCode, response);
        }
    }
}
