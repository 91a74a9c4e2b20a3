/*
 * Posts to Facebook in two steps. First, Webservice.access$4500 turns the first request's
 * response, together with fbAccessToken, into a URL. Then a POST with an empty body is queued to
 * that URL. If the second request succeeds, its raw response and HTTP code go to the listener; if
 * it fails, the failure is reported as -8.
 */
package com.dradatro.android.webservice;

import java.util.Hashtable;

import app.ui.AppLog;
import app.ui.ResponseCallback;
import app.RequestQueue;
import app.ui.WebRequest;
import app.ui.WebserviceCallback;

final class Webservice$24
implements ResponseCallback {
    final WebserviceCallback listener;
    final String fbAccessToken;

    Webservice$24(WebserviceCallback webserviceCallback, String fbAccessToken) {
        this.listener = webserviceCallback;
        this.fbAccessToken = fbAccessToken;
    }

    @Override
    public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").debug("webService::createFacebookPost::onError");
        // Failures of the first request are always reported as 500, whatever code arrived.
        this.listener.onError(500, exception, message);
    }

    @Override
    public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
        AppLog.forTag("WebService").info("create facebookPost onSuccess");
        // A null or empty first response stops the chain with -9, and no second request is sent.
        if (response != null && !response.equals("")) {
            String postUrl = Webservice.access$4500(response, this.fbAccessToken);
            RequestQueue.enqueue(new WebRequest(postUrl, "POST", new Hashtable<>(), "", new ResponseCallback() {

                @Override
                public final void onError(int code, Exception exception, String message, Hashtable<String, String> headers) {
                    // -8 separates a failure of the posting step from a failure of the first step,
                    // which reports 500.
                    Webservice$24.this.listener.onError(-8, exception, message);
                    AppLog.forTag("WebService").debug("facebookPost error!");
                }

                @Override
                public final void onSuccess(int code, String response, Hashtable<String, String> headers) {
                    AppLog.forTag("WebService").info("facebookPost successfull!");
                    Webservice$24.this.listener.onSuccess(code, response);
                }
            }));
            return;
        }
        this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
    }
}
