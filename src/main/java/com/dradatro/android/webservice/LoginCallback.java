/*
 * Forwards a login reply to the listener as a parsed login response. Failures pass through
 * unchanged after being logged.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.Logger;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class LoginCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    LoginCallback(WebserviceCallback listener, LoginRequestFactory requestFactory) {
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
        // There is no null check on this path. If parse returns null, the listener's onSuccess is
        // called with null and the original status code, not with -9.
        LoginUserResponse response = (LoginUserResponse) this.requestFactory.parse(rawResponse);
        this.listener.onSuccess(statusCode, response);
    }
}
