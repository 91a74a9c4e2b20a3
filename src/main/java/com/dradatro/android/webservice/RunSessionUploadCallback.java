/*
 * Logs each outcome before notifying the listener. Errors are forwarded with their original
 * values. Successful bodies are parsed by the helper and cast to RunSessionUploadResponse, and a
 * null parse result becomes an error instead of a success.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

/**
 * this class is responsible to handle the response of v2
 * run session upload requests
 */
final class RunSessionUploadCallback implements ResponseCallback {
    final LoginRequestFactory helper;
    final WebserviceCallback listener;

    RunSessionUploadCallback(LoginRequestFactory helper, WebserviceCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").error(exception, "uploadV2::onError!");
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String body, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").info("uploadV2::onSuccess!");
        // The cast requires parse to return a RunSessionUploadResponse or null. Any other type
        // throws ClassCastException before the listener is reached.
        RunSessionUploadResponse response = (RunSessionUploadResponse) this.helper.parse(body);
        if (response == null) {
            // A null result, whether from an empty body or failed unmarshalling, is reported as
            // code -9. The same text serves as exception message and response, and the HTTP status
            // is dropped.
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        this.listener.onSuccess(status, response);
    }
}
