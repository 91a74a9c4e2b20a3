/*
 * Ends an upload by clearing Webservice.uploadInProgress and then informing the listener. Errors
 * pass through with their status. Success parses the body, except for status 204, which is
 * reported as -10 with a null result.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class UploadInProgressCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory requestFactory;

    UploadInProgressCallback(WebserviceCallback listener, LoginRequestFactory requestFactory) {
        this.listener = listener;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onError(int statusCode, Exception exception, String rawResponse, Hashtable<String, String> headers) {
        // The flag is cleared before the listener runs, so it is already false inside the listener
        // and stays cleared even if the listener throws.
        Webservice.uploadInProgress.set(false);
        this.listener.onError(statusCode, exception, rawResponse);
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, Hashtable<String, String> headers) {
        // The flag is cleared on every success path, including the early return for 204 below.
        Webservice.uploadInProgress.set(false);
        // 204 No Content: nothing to parse
        if (statusCode == 204) {
            // Listeners see -10, not 204, and must accept a null result here.
            this.listener.onSuccess(-10, null);
            return;
        }
        // For any other success status, the parse result is passed on without a null check.
        this.listener.onSuccess(statusCode, this.requestFactory.parse(rawResponse));
    }
}
