// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
// Ad settings (AdSettings in the plain API).
package com.facebook.ads;

public final class u2cb {
    private u2cb() {
    }

    /** the URL prefix of a test/sandbox host; null for the production host */
    public static String ˎ() {
        return null;
    }
}
