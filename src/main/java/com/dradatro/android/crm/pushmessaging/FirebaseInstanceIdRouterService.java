/*
 * Runs when Firebase refreshes the instance ID token: it logs the event and passes the new token,
 * wrapped in a SetPushTokenBlock, to CrmManager.sendToAll.
 */
package com.dradatro.android.crm.pushmessaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.ui.AppLog;
import app.ui.CrmManager;
import kotlin.jvm.internal.Intrinsics;
import app.ui.SetPushTokenBlock;

public final class FirebaseInstanceIdRouterService extends FirebaseInstanceIdService {
    public final void onTokenRefresh() {
        AppLog.forTag("FirebaseInstanceIdRouterService").debug("#PushToken: onTokenRefresh");
        CrmManager crmManager = CrmManager.INSTANCE;
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        // The Kotlin check throws right away if getInstance returned null, before getToken is
        // called.
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseInstanceId.getInstance()");
        String token = instance.getToken();
        CrmManager.sendToAll(crmManager, new SetPushTokenBlock(token));
    }
}
