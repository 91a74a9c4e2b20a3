/*
 * Handles the response that ends a live-tracking session. Both outcomes are logged and errors are
 * forwarded unchanged. Success carries only the HTTP code, because the body is never read, so the
 * listener gets a null payload.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$20
implements ResponseCallback {
    final WebserviceCallback listener;

    Webservice$20(WebserviceCallback webserviceCallback) {
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "liveTracking, endSession exception");
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("liveTracking, endSession succeed");
        this.listener.onSuccess(code, null);
    }
}
