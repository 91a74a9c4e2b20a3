/*
 * Parses an Rbmc statistics reply for the listener. Transport errors pass through unchanged. On
 * success, a null result from requestFactory.parse becomes error -9, and any other result goes to
 * onSuccess with the HTTP status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.statistics.RbmcStatisticsResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class RbmcStatisticsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    RbmcStatisticsCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getAppSettings::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getAppSettings::onSuccess");
        // Parsed once, and this same object is passed on. The cast throws ClassCastException if
        // parse yields a non-null object of another type.
        RbmcStatisticsResponse response = (RbmcStatisticsResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            // The HTTP call succeeded, but the listener still gets onError with -9 because nothing
            // usable came out of the body.
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            this.listener.onSuccess(statusCode, response);
        }
    }
}
