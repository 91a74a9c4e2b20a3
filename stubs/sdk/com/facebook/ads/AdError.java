// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
