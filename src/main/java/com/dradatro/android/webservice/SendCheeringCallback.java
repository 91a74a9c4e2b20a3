/*
 * Reports whether sending a cheer worked. The reply body is never read on success. Errors pass
 * through unchanged.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class SendCheeringCallback implements ResponseCallback {

    final WebserviceCallback listener;

    SendCheeringCallback(WebserviceCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "sendCheering::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("sendCheering::onSuccess");
        // The result is always null, so listeners can rely only on the status code here.
        this.listener.onSuccess(statusCode, null);
    }
}
