package com.dradatro.android.network.base.exceptions;

import java.io.IOException;

import app.ui.Preconditions;
import app.ui.Response2;

public final class RateLimitException extends IOException {

    /**
     * Defaults the wait to 3600*1000 ms, which is one hour.
     */
    public RateLimitException(Response2 response) {
        this(response, 3600*1000);
    }

    /**
     * The response is required and checked for null; timeout is in milliseconds.
     */
    public RateLimitException(Response2 response, long timeout) {
        super();
        Preconditions.checkNotNullParameter(response, "response");
        this.response = response;
        this.timeout = timeout;
    }

    private final Response2 response;
    /**
     * The time to wait in millis before continuing
     */
    private final long timeout;

    public final Response2 getResponse() {
        return this.response;
    }

    public final long getTimeout() {
        return this.timeout;
    }

}
