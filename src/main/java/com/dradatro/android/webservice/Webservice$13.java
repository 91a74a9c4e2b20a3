/*
 * Handles the response of a session-list sync request without fetching any session details. A 204
 * ends the sync with -5 and a call to Webservice.access$4300. Otherwise syncHelper parses the
 * body, and the resulting SyncListResponse goes to the listener with the HTTP code. Transport
 * errors are logged, forwarded unchanged, and also call Webservice.access$4300.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.SyncListResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.ExtendedResponseCallback;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;

final class Webservice$13
implements ResponseCallback {
    final ExtendedResponseCallback listener;
    final LoginRequestFactory syncHelper;

    Webservice$13(ExtendedResponseCallback extendedResponseCallback, LoginRequestFactory syncHelper) {
        this.listener = extendedResponseCallback;
        this.syncHelper = syncHelper;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "syncSessions failed!");
        this.listener.onError(code, exception, message);
        Webservice.access$4300();
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        if (code == 204) {
            this.listener.onSuccess(-5, null);
            Webservice.access$4300();
            return;
        }
        AppLog.forTag("WebService").info("syncsessions, syncTask getSessions succeed");
        this.listener.updateProgress(30);
        new Hashtable<String, String>().put("content-type", "application/json");
        SyncListResponse syncListResponse = (SyncListResponse) this.syncHelper.parseResponse(response);
        // An unparseable body is reported as -9 and, like the error and 204 paths,
        // calls Webservice.access$4300 before returning.
        if (syncListResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            Webservice.access$4300();
            return;
        }
        this.listener.onSuccess(code, syncListResponse);
    }
}
