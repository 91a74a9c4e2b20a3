/*
 * Handles the response that starts a live session. helper parses the body into a
 * RunSessionStartResponse, which is passed on with the HTTP code; errors are logged and forwarded
 * unchanged.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.RunSessionStartResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$18
implements ResponseCallback {
    final LoginRequestFactory helper;
    final WebserviceCallback listener;

    Webservice$18(LoginRequestFactory helper, WebserviceCallback webserviceCallback) {
        this.helper = helper;
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "startLiveSession failed!");
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("startLiveSession succeed");
        RunSessionStartResponse startResponse = (RunSessionStartResponse) this.helper.parseResponse(response);
        if (startResponse == null) {
            // Unlike the sibling callbacks, a null parse result goes through this class's own
            // onError. It is therefore also logged as startLiveSession failed before the listener
            // gets -9. The empty header table passed here is never read by onError.
            this.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception", new Hashtable<>());
            return;
        }
        this.listener.onSuccess(code, startResponse);
    }
}
