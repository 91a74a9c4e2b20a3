// Stand-in for the monitoring agent's AdkSettings: holds the app context.
package com.elnetec.apm.uem.mobile.android;

import android.content.Context;

public final class AdkSettings {
    private static final AdkSettings instance = new AdkSettings();
    private Context context;

    public static AdkSettings getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
