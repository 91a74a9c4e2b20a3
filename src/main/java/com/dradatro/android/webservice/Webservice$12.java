/*
 * Handles the response of a session-list sync request, then sends one detail request for each
 * listed session. A 204 means there is nothing to sync and ends with code -5. Otherwise syncHelper
 * parses the list and it goes to the listener. For each id, detailHelper builds a
 * RUN_SESSION_DETAILS_V2 POST, and all of them are queued in one batch. Progress gives 30 to the
 * list and splits the other 70 evenly across the sessions. Each detail callback reads and
 * increments the static Webservice.loginState counter. The callback that finds the counter equal
 * to the session count sends -4 and calls Webservice.access$4300.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.sportsession.SyncListResponse;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetailRequest;
import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetailResponse;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import app.ui.AppLog;
import app.ui.EventCategory;
import app.ui.ExtendedResponseCallback;
import app.ui.LoginRequestFactory;
import app.RequestQueue;
import app.ui.ResponseCallback;

final class Webservice$12
implements ResponseCallback {
    final ExtendedResponseCallback listener;
    final LoginRequestFactory syncHelper;
    final LoginRequestFactory detailHelper;

    Webservice$12(ExtendedResponseCallback extendedResponseCallback, LoginRequestFactory syncHelper, LoginRequestFactory detailHelper) {
        this.listener = extendedResponseCallback;
        this.syncHelper = syncHelper;
        this.detailHelper = detailHelper;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "syncSessions failed!");
        this.listener.onError(code, exception, message);
        // Webservice.access$4300 is also called on the 204 path, on the -9 path for an
        // unparseable list, and after the last detail response.
        Webservice.access$4300();
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        // On 204 No Content the listener gets -5 with a null payload, and no detail requests are
        // made.
        if (code == 204) {
            this.listener.onSuccess(-5, null);
            Webservice.access$4300();
            return;
        }
        AppLog.forTag("WebService").info("syncsessions, syncTask getSessions succeed");
        this.listener.updateProgress(30);
        Hashtable<String, String> requestHeaders = new Hashtable<>();
        // Every detail request built below shares this one header table.
        requestHeaders.put("content-type", "application/json");
        SyncListResponse syncListResponse = (SyncListResponse) this.syncHelper.parseResponse(response);
        if (syncListResponse == null) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            Webservice.access$4300();
            return;
        }
        this.listener.onSuccess(code, syncListResponse);
        List<Integer> runSessions = syncListResponse.getRunSessions();
        // A list with no run sessions ends here, after the listener has already received the list,
        // with the -4 completion sent at once.
        if (runSessions == null || runSessions.isEmpty()) {
            this.listener.onSuccess(-4, null);
            Webservice.access$4300();
            return;
        }
        final int noOfSessions = runSessions.size();
        Webservice.access$5500();
        this.listener.updateProgress(1, noOfSessions);
        // This is each session's share of the remaining 70 percent. For example, 4 sessions give
        // 17.5, so a callback that sees loginState 3 reports 30 + 3 × 17.5 = 82.5, truncated to
        // 82.
        final float percentPerSession = 70.0f / noOfSessions;
        List linkedList = new LinkedList();
        for (Integer runSessionId : runSessions) {
            linkedList.add(Webservice.createRequest((RunSessionDetailRequest) this.detailHelper.newRequest(), EventCategory.RUN_SESSION_DETAILS_V2, new String[]{String.valueOf(runSessionId)}, "POST", requestHeaders, new ResponseCallback() {

                @Override
                public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
                    AppLog.forTag("WebService").error(exception, "getSession failed (syncSessions!)");
                    Webservice$12.this.listener.onError(code, exception, "sync_single_session_invalid");
                    // A failed request still advances progress and the counter, so the batch can
                    // finish. The listener gets the fixed message sync_single_session_invalid
                    // instead of the server's message.
                    Webservice$12.this.listener.updateProgress((int) (30.0f + Webservice.loginState * percentPerSession));
                    Webservice$12.this.listener.updateProgress(Webservice.loginState, noOfSessions);
                    // Completion is tested before the increment, so -4 fires on the callback that
                    // finds loginState equal to noOfSessions.
                    if (Webservice.loginState == noOfSessions) {
                        Webservice$12.this.listener.onSuccess(-4, null);
                        Webservice.access$4300();
                    }
                    Webservice.loginState = 1 + Webservice.loginState;
                }

                @Override
                public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
                    AppLog.forTag("WebService").info("getSession succeed (syncSessions!)");
                    RunSessionDetailResponse runSessionDetailResponse = (RunSessionDetailResponse) Webservice$12.this.detailHelper.parseResponse(response);
                    if (runSessionDetailResponse == null) {
                        // An unparseable detail body is handled like a failed request: error -9, a
                        // progress update and the same completion check.
                        Webservice$12.this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "sync_single_session_invalid");
                        Webservice$12.this.listener.updateProgress((int) (30.0f + Webservice.loginState * percentPerSession));
                        Webservice$12.this.listener.updateProgress(Webservice.loginState, noOfSessions);
                        if (Webservice.loginState == noOfSessions) {
                            Webservice$12.this.listener.onSuccess(-4, null);
                            Webservice.access$4300();
                        }
                        Webservice.loginState = 1 + Webservice.loginState;
                        return;
                    }
                    Webservice$12.this.listener.updateProgress((int) (30.0f + Webservice.loginState * percentPerSession));
                    Webservice$12.this.listener.updateProgress(Webservice.loginState, noOfSessions);
                    // Each parsed detail is delivered before the completion check, so the last
                    // session reaches the listener before -4 does.
                    Webservice$12.this.listener.onSuccess(code, runSessionDetailResponse);
                    if (Webservice.loginState == noOfSessions) {
                        Webservice$12.this.listener.onSuccess(-4, null);
                        Webservice.access$4300();
                    }
                    Webservice.loginState = 1 + Webservice.loginState;
                }
            }));
        }
        RequestQueue.enqueueAll(linkedList);
    }
}
