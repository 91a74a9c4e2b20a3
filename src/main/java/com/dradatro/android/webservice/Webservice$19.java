/*
 * Handles the response to a live-tracking location update. Errors are logged and forwarded
 * unchanged. On success, helper parses the body into a LocationUpdateResponse, which is delivered
 * with the HTTP code.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.LocationUpdateResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$19
implements ResponseCallback {
    final LoginRequestFactory helper;
    final WebserviceCallback listener;

    Webservice$19(LoginRequestFactory helper, WebserviceCallback webserviceCallback) {
        this.helper = helper;
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "liveTracking, locationUpdate failed!");
        // The headers argument is not passed on.
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("liveTracking, locationUpdate succeed");
        LocationUpdateResponse locationUpdateResponse = (LocationUpdateResponse) this.helper.parseResponse(response);
        // A null parse result is reported as code -9, with one text used both as the exception's
        // message and as the listener's message, and nothing is delivered as a success.
        if (locationUpdateResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        this.listener.onSuccess(code, locationUpdateResponse);
    }
}
