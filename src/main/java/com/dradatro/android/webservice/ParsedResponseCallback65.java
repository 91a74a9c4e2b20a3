/*
 * Forwards a webservice result to a WebserviceCallback. Errors keep status, exception and body but
 * lose the headers. Successful bodies are run through the helper's parse, and the parsed object is
 * delivered with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class ParsedResponseCallback65 implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory helper;

    ParsedResponseCallback65(WebserviceCallback listener, LoginRequestFactory helper) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // A parse exception is not caught. It escapes onSuccess and no listener callback is made.
        this.listener.onSuccess(status, this.helper.parse(response));
    }
}
