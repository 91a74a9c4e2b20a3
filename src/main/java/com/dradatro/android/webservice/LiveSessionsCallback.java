/*
 * Turns a live-session list reply into a parsed list response for the listener. Both paths first
 * print the raw response and the status to standard output. A null parse result becomes error -9,
 * and transport errors are passed through with their original status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.livetracking.LiveSessionListResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LiveSessionsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LiveSessionsCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getLiveSessions::onError");
        System.out.println("response: " + rawResponse);
        System.out.println("status: " + statusCode);
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getLiveSessions::onSuccess");
        // Printed before parsing, so the raw text is visible even when parsing later yields null.
        System.out.println("response: " + rawResponse);
        System.out.println("status: " + statusCode);
        // This parse result is used only to decide between success and -9.
        LiveSessionListResponse response = (LiveSessionListResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // The body is parsed once more, and that second result goes to onSuccess with the HTTP
            // status code.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
