/*
 * IOException that carries the rate-limited OkHttp response and the time to wait before retrying.
 */
package com.dradatro.android.network.base.exceptions;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;

public final class RateLimitException extends IOException {

    /**
     * Defaults the wait to 3600*1000 ms, which is one hour.
     */
    public RateLimitException(Response response) {
        this(response, 3600*1000);
    }

    public RateLimitException(Response response, long timeout) {
        super();
        // A null response is rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.timeout = timeout;
    }

    private final Response response;
    /**
     * The time to wait in millis before continuing
     */
    private final long timeout;

    public final Response getResponse() {
        return this.response;
    }

    public final long getTimeout() {
        return this.timeout;
    }

}
