/*
 * Turns the reply to a manual session upload into a parsed upload response for the listener.
 * requestFactory.parse does the decoding. A null result is turned into error -9, while transport
 * failures are passed through with their original status and body.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.RunSessionUploadResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class UploadManualSessionCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    UploadManualSessionCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "uploadManualSession::onError!");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("uploadManual::onSuccess!");
        // The cast expects parse to return an upload response for this body. Any other non-null
        // type throws ClassCastException here instead of reaching the listener.
        RunSessionUploadResponse rssResponse = (RunSessionUploadResponse) this.requestFactory.parse(rawResponse);
        if (rssResponse == null) {
            // A null result from parse covers both an empty body and a body that could not be
            // unmarshalled.
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // Success always reports -1 in place of the HTTP status, so listeners never see the
            // real code on this path.
            this.listener.onSuccess(-1, rssResponse);
        }
    }
}
