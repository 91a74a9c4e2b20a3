// Stand-in for the Emarsys Mobile Engage SDK's MobileEngageMessagingService (com.emarsys, not served by
// any registry). Push is a plain stand-in here: a CRM message is neither shown nor reported.
package com.emarsys.mobileengage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

public class MobileEngageMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
