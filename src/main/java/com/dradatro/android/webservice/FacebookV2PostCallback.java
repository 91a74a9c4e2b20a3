/*
 * Handles the first step of a two-step post. The reply to the first request is combined with the
 * stored access token by Webservice.buildFacebookPostRequest to form a URL. That URL is then sent
 * as a second POST through RequestQueue. The listener hears the outcome of the second request, or
 * an error code from whichever step failed.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.exceptions.DradatroFacebookException;

import java.util.Hashtable;

import app.RequestQueue;
import app.ui.ResponseCallback;
import app.ui.WebRequest;
import app.ui.WebserviceCallback;
import app.ui.Logger;

final class FacebookV2PostCallback implements ResponseCallback {
    final WebserviceCallback listener;
    final String accessToken;

    FacebookV2PostCallback(WebserviceCallback listener, String accessToken) {
        this.listener = listener;
        this.accessToken = accessToken;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        Logger.tag("WebService").debug("webService::createFacebookPost::onError");
        // The real status is discarded and every first-step failure reaches the listener as 500,
        // with the original exception and body kept.
        this.listener.onError(500, exception, response);
    }

    @Override
    public final void onSuccess(int status, String createFacebookV2PostResponse, Hashtable<String, String> responseHeaders) {
        String requestUrl;
        Logger.tag("WebService").info("create facebook v2 post onSuccess");
        // An empty or null first-step body cannot produce the follow-up request, so it becomes
        // error code -9 with the same text used both as exception message and response.
        if (createFacebookV2PostResponse == null || createFacebookV2PostResponse.equals("")) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        String token = this.accessToken;
        // When no URL can be built, the listener receives error code -9 and no follow-up is sent.
        if ((requestUrl = Webservice.buildFacebookPostRequest(createFacebookV2PostResponse, token)) == null || requestUrl.equals("")) {
            this.listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
            return;
        }
        // The follow-up is a POST with empty headers and an empty body. Its failure is reported as
        // -8 with a DradatroFacebookException carrying the real status.
        WebRequest webRequest = new WebRequest(requestUrl, "POST", new Hashtable<>(), "", new ResponseCallback(){

            @Override
            public void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
                listener.onError(-8, new DradatroFacebookException("status: " + status + ", response: " + response, status, exception), response);
                Logger.tag("WebService").debug("facebook post v2 error!");
            }

            @Override
            public void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
                Logger.tag("WebService").info("facebook post v2 successfull!");
                listener.onSuccess(status, response);
            }
        });
        RequestQueue.enqueue(webRequest);
    }
}
