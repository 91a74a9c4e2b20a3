/*
 * Forwards the reply to a social login request as a parsed login response. Errors pass through
 * unchanged after being logged.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class FacebookLoginCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    FacebookLoginCallback(WebserviceCallback listener, LoginRequestFactory requestFactory) {
        this.listener = listener;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").error(exception, "Login Failed!");
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        Logger.forTag("WebService").info("Login Succeed!");
        // There is no null check. A null parse result goes to onSuccess with the original status,
        // not as -9. The cast throws ClassCastException for a non-null object of another type.
        LoginUserResponse response = (LoginUserResponse) this.requestFactory.parse(rawResponse);
        this.listener.onSuccess(statusCode, response);
    }
}
