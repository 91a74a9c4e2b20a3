/*
 * Parses a training status reply for the listener. Transport errors are passed through with their
 * own status code. On success, a null result from requestFactory.parse becomes error -9; any other
 * result is sent to onSuccess with the HTTP status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.user.UserTrainingStatusResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class UserTrainingStatusCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    UserTrainingStatusCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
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
        // Parsed once, and this same object is what the listener gets. A different non-null type
        // would make the cast throw ClassCastException here.
        UserTrainingStatusResponse response = (UserTrainingStatusResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            // An empty or unparseable body arrives here as a null parse result, so the listener
            // sees a failure even though the HTTP call itself succeeded.
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            this.listener.onSuccess(statusCode, response);
        }
    }
}
