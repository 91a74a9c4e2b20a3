// Stand-in for the Flurry analytics SDK's FlurryAgent (the served 12.x dropped init(Context,String)).
// It starts no session and reports nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }
}
