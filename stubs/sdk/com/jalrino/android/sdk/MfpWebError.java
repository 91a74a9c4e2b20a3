// Stand-in for the JalriNo partner SDK's MfpWebError: an authorization that failed on the way.
package com.jalrino.android.sdk;

public class MfpWebError extends Throwable {
    private final int errorCode;
    private final String failingUrl;

    public MfpWebError(String message) {
        this(message, -1, null);
    }

    public MfpWebError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
