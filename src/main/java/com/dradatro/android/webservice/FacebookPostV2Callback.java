/*
 * Reports the result of a social post request. Any failure is remapped to code -8, with the
 * original status and body folded into a new exception message. A success is logged and the raw
 * body is passed on with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

final class FacebookPostV2Callback implements ResponseCallback {

    final WebserviceCallback listener;

    FacebookPostV2Callback(WebserviceCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        // computed but never read
        int mask = 6 | 0xfffffff8;
        // The listener sees -8 instead of the real status. For example, status 403 with body "x"
        // gives the message "status: 403, response: x", and the original exception is kept as the
        // cause.
        this.listener.onError(-8, new Exception("status: " + status + ", response: " + response, exception), response);
        Logger.tag("WebService").debug("facebook post v2 error!");
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").info("facebook post v2 successfull!");
        // The response string is forwarded without parsing.
        this.listener.onSuccess(status, response);
    }
}
