/*
 * Wraps SsoLoginHelper's device-account login check for the stored Application as a Callable; call
 * returns the LoginResult typed as Object and lets any thrown exception propagate to whoever runs
 * it.
 */
package app.ui;

import android.app.Application;

import java.util.concurrent.Callable;

public final class LoginStateCallable implements Callable {
    private final SsoLoginHelper helper;
    private final Application application;

    @Override
    public final Object call() throws Exception {
        return SsoLoginHelper.access$4100(this.application);
    }

    public LoginStateCallable(SsoLoginHelper helper,
            Application application) {
        this.helper = helper;
        this.application = application;
    }
}
