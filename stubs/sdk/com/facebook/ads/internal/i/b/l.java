// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
// The error of the ad video cache's byte sources.
package com.facebook.ads.internal.i.b;

public class l extends Exception {
    public l(String message) {
        super(message);
    }

    public l(String message, Throwable cause) {
        super(message, cause);
    }
}
