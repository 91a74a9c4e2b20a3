/*
 * Receives the result of a heart-rate measurement upload. It logs the outcome, then forwards it.
 * Errors keep their status, exception and body, while successful bodies are parsed by the helper
 * first.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

final class UploadHrMeasurementCallback implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    UploadHrMeasurementCallback(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").error(exception, "upload hr measurement error");
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String body, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").info("upload hr measurement succeeded");
        // The log entry is written before parse, so a success is logged even when parsing later
        // throws and the listener is never reached.
        this.listener.onSuccess(status, this.helper.parse(body));
    }
}
