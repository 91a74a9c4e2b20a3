/*
 * Receives Firebase push messages and routes each one by the provider filter that CrmManager
 * resolves for it. EMARSYS messages go to the inherited Mobile Engage handling, and PUSHWOOSH
 * messages are accepted with no further action. A null filter, or any other value, is logged as an
 * unknown message.
 */
package com.dradatro.android.crm.pushmessaging;

import com.emarsys.mobileengage.service.MobileEngageMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ui.AppLog;
import app.ui.CrmManager;
import app.ui.CrmProvider;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseMessagingRouterService extends MobileEngageMessagingService {
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Throws at once if Firebase passes a null message.
        Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
        StringBuilder sb = new StringBuilder("onMessageReceived: ");
        sb.append(CrmManager.INSTANCE.toString());
        AppLog.forTag("FCMRouterService").debug(sb.toString());
        CrmProvider.ProviderFilter resolveFilter = CrmManager.INSTANCE.resolveFilter(remoteMessage);
        if (resolveFilter != null) {
            switch (resolveFilter) {
                case EMARSYS:
                    super.onMessageReceived(remoteMessage);
                    // Returning here skips the unknown-message warning below.
                    return;
                case PUSHWOOSH:
                    return;
                default:
                    break;
            }
        }
        AppLog.forTag("FCMRouterService").warning("Received unknown message!");
    }
}
