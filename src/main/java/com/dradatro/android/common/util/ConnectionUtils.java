package com.dradatro.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device's connection can be used for the app's downloads.
 */
public final class ConnectionUtils {

    private ConnectionUtils() {
    }

    /** Whether a network is connected (not only connecting) and not roaming. */
    public static boolean isConnectionUsable() {
        Context context = DradatroBaseApplication.getInstance2();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && !info.isRoaming();
    }
}
