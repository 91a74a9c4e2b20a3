// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
// An ad error (AdError in the plain API), with the errors the code names.
package com.facebook.ads;

public class if_ extends AdError {
    /** no fill */
    public static final if_ ॱ = new if_(1001, "No Fill");
    /** internal error */
    public static final if_ ॱॱ = new if_(2001, "Internal Error");

    public if_(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
