/*
 * Android service whose onBind returns the binder of a new SsoAccountAuthenticator built with this
 * service.
 */
package com.dradatro.android.login.sso;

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
