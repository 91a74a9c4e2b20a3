/*
 * Completes a session sync request. On either outcome it first clears the shared
 * Webservice.requestInProgress flag, then logs, then notifies the listener. Success bodies are
 * parsed by syncHelper before delivery.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

final class SyncSessionsCallback implements ResponseCallback {
    final WebserviceCallback listener;
    final LoginRequestFactory syncHelper;

    SyncSessionsCallback(WebserviceCallback webserviceCallback, LoginRequestFactory syncHelper) {
        this.listener = webserviceCallback;
        this.syncHelper = syncHelper;
    }

    @Override
    public final void onError(int status, Exception e, String body, Hashtable<String, String> responseHeaders) {
        // The flag is reset before the listener runs, so the listener may start another sync, and
        // an exception in the listener cannot leave the flag set.
        Webservice.requestInProgress.set(false);
        Logger.tag("WebService").error(e, "syncSessions failed!");
        this.listener.onError(status, e, body);
    }

    @Override
    public final void onSuccess(int status, String body, Hashtable<String, String> responseHeaders) {
        Webservice.requestInProgress.set(false);
        Logger.tag("WebService").info("syncHr, onSuccess");
        // If parse throws, the flag has already been cleared, but the listener gets no callback.
        this.listener.onSuccess(status, this.syncHelper.parse(body));
    }
}
