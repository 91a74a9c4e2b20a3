package com.dradatro.android.network.base.exceptions;

import java.io.IOException;

import okhttp3.Response;

/**
 * The server no longer serves the API version the app uses (HTTP 410 Gone); the app must be
 * updated.
 */
public final class ApiDeprecatedException extends IOException {

    private final Response response;

    public ApiDeprecatedException(Response response) {
        super("API deprecated: HTTP " + (response != null ? response.code() : 410));
        this.response = response;
    }

    /** The response that reported the deprecation. */
    public Response getResponse() {
        return response;
    }
}
