package com.dradatro.android.webservice;

import okhttp3.OkHttpClient;

/**
 * Adds something to the HTTP clients the app builds, such as an interceptor that monitors the
 * calls.
 */
public interface HttpClientConfigurator {

    /** Configures the client builder and returns it. */
    OkHttpClient.Builder configure(OkHttpClient.Builder builder);
}
