/*
 * Forwards a post result to the listener. Errors become code -8 with the real status and body
 * embedded in a new exception message. Successes are logged and the unparsed body goes on with the
 * status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

final class FacebookPostV2SimpleCallback implements ResponseCallback {
    final WebserviceCallback listener;

    FacebookPostV2SimpleCallback(WebserviceCallback webserviceCallback) {
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int status, Exception e, String response, Hashtable<String, String> responseHeaders) {
        // The listener is notified before the debug log, so the log line is not reached if the
        // listener throws.
        this.listener.onError(-8, new Exception("status: " + status + ", response: " + response, e), response);
        Logger.tag("WebService").debug("facebook post v2 error!");
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").info("facebook post v2 successfull!");
        this.listener.onSuccess(status, response);
    }
}
