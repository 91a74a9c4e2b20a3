/*
 * Finishes a body-measurement sync request. Both outcomes reset the shared
 * Webservice.cancelRequested flag, log the result and then inform the listener. On success the raw
 * body is converted by syncHelper.parse before it is passed on with the status.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.LoginRequestFactory;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;
import app.ui.Logger;

/**
 * this class is responsible to handle the response of syncing body measurements
 */
final class SyncBodyMeasurementsCallback implements ResponseCallback {

    final WebserviceCallback listener;
    final LoginRequestFactory syncHelper;

    SyncBodyMeasurementsCallback(final WebserviceCallback listener, final LoginRequestFactory syncHelper) {
        this.listener = listener;
        this.syncHelper = syncHelper;
    }

    @Override
    public final void onError(int status, Exception exception, String body, Hashtable<String, String> responseHeaders) {
        // The reset comes first on both paths, so the flag is false by the time the listener runs.
        // It stays false even if the logger or listener throws afterwards.
        Webservice.cancelRequested.set(false);
        Logger.tag("WebService").error(exception, "currentlySyncingBodyMeasurements failed!");
        this.listener.onError(status, exception, body);
    }

    @Override
    public final void onSuccess(int status, String body, Hashtable<String, String> responseHeaders) {
        Webservice.cancelRequested.set(false);
        Logger.tag("WebService").info("currentlySyncingBodyMeasurements, onSuccess");
        // An exception from parse is not caught. The flag is already cleared, but the listener
        // receives neither callback.
        this.listener.onSuccess(status, this.syncHelper.parse(body));
    }
}
