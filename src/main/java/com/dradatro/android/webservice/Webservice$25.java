/*
 * Handles the response of a Twitter post request. A non-empty body is parsed by helper and passed
 * on with the HTTP code, and an empty or null body gives -9. Every transport error is reported as
 * 500, whatever code was received.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$25
implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    Webservice$25(WebserviceCallback webserviceCallback, LoginRequestFactory helper) {
        this.listener = webserviceCallback;
        this.helper = helper;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").debug("webService::createTwitterPost::onError");
        this.listener.onError(500, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("create twitterPost onSuccess");
        if (response != null && !response.equals("")) {
            // The parse result is passed on without a null check, so a null result arrives as a
            // success with a null payload.
            this.listener.onSuccess(code, this.helper.parseResponse(response));
            return;
        }
        this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
    }
}
