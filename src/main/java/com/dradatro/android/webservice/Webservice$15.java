/*
 * Callback for fetching a single session detail outside any batch. detailHelper parses the body,
 * which is passed on with the HTTP code, and failures are forwarded with the fixed message
 * sync_single_session_invalid.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetailResponse;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$15
implements ResponseCallback {
    final LoginRequestFactory detailHelper;
    final WebserviceCallback listener;

    Webservice$15(LoginRequestFactory detailHelper, WebserviceCallback webserviceCallback) {
        this.detailHelper = detailHelper;
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        this.listener.onError(code, exception, "sync_single_session_invalid");
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        // There is no null check here, so a null parse result reaches the listener as a success
        // with a null payload.
        RunSessionDetailResponse runSessionDetailResponse = (RunSessionDetailResponse) this.detailHelper.parseResponse(response);
        this.listener.onSuccess(code, runSessionDetailResponse);
    }
}
