/*
 * Relays the outcome of a request to a DataMoveCallback and logs each outcome under the WebService
 * tag. On success it reports progress 100, then passes the raw response string and the status code
 * through unchanged.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.DataMoveCallback;
import app.ui.ResponseCallback;

final class Webservice$10
implements ResponseCallback {
    final DataMoveCallback listener;

    Webservice$10(DataMoveCallback baseCallback) {
        this.listener = baseCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "Login Failed (uploadAdditionalSessionInfo!");
        // The headers are dropped, because the listener's three-argument onError takes only the
        // code, the exception and the message.
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("Login succeed (uploadAdditionalSessionInfo)!");
        this.listener.updateProgress(100);
        this.listener.onSuccess(code, response);
    }
}
