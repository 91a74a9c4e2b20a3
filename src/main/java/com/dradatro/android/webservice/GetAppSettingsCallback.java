/*
 * Delivers the parsed settings reply to the listener. Errors pass straight through with their
 * status. On success the body goes through requestFactory.parse, and a null parse result becomes
 * error -9 instead of a success.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.apps.MeResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class GetAppSettingsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    GetAppSettingsCallback(LoginRequestFactory requestFactory, WebserviceCallback listener) {
        this.requestFactory = requestFactory;
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "getAppSettings::onError");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("getAppSettings::onSuccess");
        // This first parse only serves the null check; its value is not what the listener
        // receives.
        MeResponse response = (MeResponse) this.requestFactory.parse(rawResponse);
        if (response == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            // The body is parsed a second time here. That second result, not response, goes to the
            // listener, together with the original status code.
            this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
        }
    }
}
