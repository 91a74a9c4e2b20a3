/*
 * Parses the reply to a bulk count of live sessions. Both paths also print the raw response and
 * the status to standard output, in addition to the log. A null result from requestFactory.parse
 * becomes error -9; otherwise the listener gets a freshly parsed result.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.livetracking.CountLiveSessionsBulkResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class CountLiveSessionsBulkCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    CountLiveSessionsBulkCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getNumberOfLiveSessionsBulk::onError");
        // These prints go to System.out, separately from Logger, and run before the listener is
        // told.
        System.out.println("response: " + rawResponse);
        System.out.println("status: " + statusCode);
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getNumberOfLiveSessionsBulk::onSuccess");
        System.out.println("response: " + rawResponse);
        System.out.println("status: " + statusCode);
        // The cast throws ClassCastException if parse returns a non-null object of another type.
        // This value only serves the null check.
        CountLiveSessionsBulkResponse response = (CountLiveSessionsBulkResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // parse is called again here, and that second result is what reaches the listener.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
