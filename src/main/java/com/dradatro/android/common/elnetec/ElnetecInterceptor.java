package com.dradatro.android.common.elnetec;

import android.content.Context;

import com.dradatro.android.webservice.HttpClientConfigurator;

import okhttp3.OkHttpClient;

/**
 * Hooks the app's HTTP clients up to the performance monitoring agent under the app's monitoring
 * id. The monitoring agent does not run in this build, so clients stay as they are.
 */
public class ElnetecInterceptor implements HttpClientConfigurator {

    private final Context context;
    private final String applicationId;

    public ElnetecInterceptor(Context context, String applicationId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        return builder;
    }
}
