/*
 * Handles a single geotagged photo upload outside a session upload. Errors are logged and
 * forwarded unchanged. On success, Webservice.unmarshal reads the body, and the result is reported
 * under the photo code -2.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.assets.GeotaggedPhotoBeanResponse;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class Webservice$22
implements ResponseCallback {
    final WebserviceCallback listener;

    Webservice$22(WebserviceCallback webserviceCallback) {
        this.listener = webserviceCallback;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").error(exception, "uploadGeoTaggedPhoto, photo upload error");
        this.listener.onError(code, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("uploadGeoTaggedPhoto, photo upload succeed");
        GeotaggedPhotoBeanResponse photoResponse = Webservice.unmarshal(response, GeotaggedPhotoBeanResponse.class);
        // Whatever unmarshal returns, null included, is passed on, because there is no -9 check
        // here.
        this.listener.onSuccess(-2, photoResponse);
    }
}
