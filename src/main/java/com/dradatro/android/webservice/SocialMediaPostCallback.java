/*
 * Forwards errors to the listener unchanged. On success it deserialises the body into a
 * SocialMediaPostResponse through Webservice.parseJson and passes that typed object on with the
 * status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;

import java.util.Hashtable;

import app.ui.ResponseCallback;
import app.ui.WebserviceCallback;

final class SocialMediaPostCallback implements ResponseCallback {

    final WebserviceCallback listener;

    SocialMediaPostCallback(WebserviceCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int status, Exception exception, String response, Hashtable<String, String> responseHeaders) {
        this.listener.onError(status, exception, response);
    }

    @Override
    public final void onSuccess(int status, String response, Hashtable<String, String> responseHeaders) {
        // The body is parsed with the fixed target class SocialMediaPostResponse rather than a
        // helper. Whatever parseJson returns, including a possible null, goes straight to the
        // listener.
        SocialMediaPostResponse socialMediaPostResponse = Webservice.parseJson(response, SocialMediaPostResponse.class);
        this.listener.onSuccess(status, socialMediaPostResponse);
    }
}
