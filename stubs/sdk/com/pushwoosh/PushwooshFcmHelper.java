// Stand-in for the Pushwoosh push SDK's PushwooshFcmHelper. No message is a Pushwoosh message here,
// and a new token is not sent anywhere.
package com.pushwoosh;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class PushwooshFcmHelper {
    private PushwooshFcmHelper() {
    }

    public static boolean isPushwooshMessage(RemoteMessage remoteMessage) {
        return false;
    }

    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }

    public static void onTokenRefresh(Context context, String token) {
    }
}
