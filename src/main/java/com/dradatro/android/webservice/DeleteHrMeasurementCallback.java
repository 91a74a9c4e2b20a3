/*
 * Passes a heart-rate measurement deletion result to the listener, logging first.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

/**
 * Logs the result of deleting a heart rate measurement and forwards it to the listener.
 */
final class DeleteHrMeasurementCallback implements ResponseCallback {

    final WebserviceCallback listener;

    DeleteHrMeasurementCallback(final WebserviceCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int status, Exception exception, String body, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").error(exception, "delete hr measurement error");
        listener.onError(status, exception, body);
    }

    @Override
    public final void onSuccess(int status, String body, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").info("delete hr measurement succeeded");
        // The body is forwarded as a raw string with no parsing, so the listener receives a String
        // here rather than a parsed object.
        listener.onSuccess(status, body);
    }
}
