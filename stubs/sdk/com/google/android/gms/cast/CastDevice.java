// Stand-in for Google Play services Cast's CastDevice. No Cast device is ever found here: route
// extras never describe one, so getFromBundle answers null.
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {
    private final String friendlyName;

    private CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public static CastDevice getFromBundle(Bundle extras) {
        return null;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
