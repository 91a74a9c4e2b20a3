/*
 * Forwards results unchanged to an optional listener. The status and raw body are passed on
 * without any parsing. A null listener makes both calls do nothing.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class NullableWebserviceCallback implements ResponseCallback {

    final WebserviceCallback listener;

    NullableWebserviceCallback(WebserviceCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        // The null check is made on every call, so a null listener silently swallows both
        // outcomes.
        if (this.listener != null) {
            this.listener.onError(statusCode, exception, rawResponse);
        }
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        if (this.listener != null) {
            // The raw string is passed as the result, not a parsed object.
            this.listener.onSuccess(statusCode, rawResponse);
        }
    }
}
