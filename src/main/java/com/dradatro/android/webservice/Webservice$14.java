/*
 * Callback for one session-detail request in a batch sync; the per-session progress share and the
 * batch size are passed in at construction. Every outcome (success, transport error or unparseable
 * body) reports progress as 30 plus the static Webservice.loginState times percentPerSession. It
 * also reports the counter against noOfSessions, then increments the counter. The callback that
 * sees loginState equal to noOfSessions also sends -4 with a null payload and calls
 * Webservice.access$4300, so the batch finishes even when some sessions fail.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetailResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.ExtendedResponseCallback;
import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;

final class Webservice$14
implements ResponseCallback {
    final LoginRequestFactory detailHelper;
    final ExtendedResponseCallback listener;
    /**
     * Each session's share of 70 progress points. For example, 5 sessions give 14, so loginState 2
     * reports 30 + 28 = 58.
     */
    final float percentPerSession;
    final int noOfSessions;

    Webservice$14(LoginRequestFactory detailHelper, ExtendedResponseCallback extendedResponseCallback, float percentPerSession, int noOfSessions) {
        this.detailHelper = detailHelper;
        this.listener = extendedResponseCallback;
        this.percentPerSession = percentPerSession;
        this.noOfSessions = noOfSessions;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "getSession failed (syncSessions!)");
        this.listener.onError(code, exception, "sync_single_session_invalid");
        // The server's message is replaced with sync_single_session_invalid, so the listener sees
        // one fixed message for any failed session.
        this.listener.updateProgress((int) (30.0f + Webservice.loginState * this.percentPerSession));
        this.listener.updateProgress(Webservice.loginState, this.noOfSessions);
        if (Webservice.loginState == this.noOfSessions) {
            this.listener.onSuccess(-4, null);
            Webservice.access$4300();
        }
        Webservice.loginState = 1 + Webservice.loginState;
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("getSession succeed (syncSessions!)");
        RunSessionDetailResponse runSessionDetailResponse = (RunSessionDetailResponse) this.detailHelper.parseResponse(response);
        if (runSessionDetailResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "sync_single_session_invalid");
            this.listener.updateProgress((int) (30.0f + Webservice.loginState * this.percentPerSession));
            this.listener.updateProgress(Webservice.loginState, this.noOfSessions);
            if (Webservice.loginState == this.noOfSessions) {
                this.listener.onSuccess(-4, null);
                Webservice.access$4300();
            }
            Webservice.loginState = 1 + Webservice.loginState;
            return;
        }
        this.listener.updateProgress((int) (30.0f + Webservice.loginState * this.percentPerSession));
        this.listener.updateProgress(Webservice.loginState, this.noOfSessions);
        this.listener.onSuccess(code, runSessionDetailResponse);
        // This check runs after the detail is delivered and before the increment, so -4 follows
        // the final session's own onSuccess.
        if (Webservice.loginState == this.noOfSessions) {
            this.listener.onSuccess(-4, null);
            Webservice.access$4300();
        }
        Webservice.loginState = 1 + Webservice.loginState;
    }
}
