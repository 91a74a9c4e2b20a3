// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
// Video autoplay behaviour (VideoAutoplayBehavior in the plain API).
package com.facebook.ads;

public enum AUX {
    DEFAULT, ON, OFF
}
