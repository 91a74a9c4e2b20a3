/*
 * Android bound service whose onBind builds a new SsoAccountAuthenticator around this service on
 * every bind and returns that object's binder.
 */
package com.dradatro.android.common.logincomponent.sso;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ui.SsoAccountAuthenticator;

public class DradatroAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new SsoAccountAuthenticator(this).getIBinder();
    }
}
