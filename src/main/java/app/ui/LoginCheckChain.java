/*
 * Runs a queue of login checks one at a time and publishes true on loginReady once the queue is
 * empty. Each polled check gets this chain as its callback, and both callback outcomes call
 * checkNext again, so the chain moves forward only when checkNext runs, either from a caller or
 * from a check. The constructor requires the application to implement AppStartConfigProvider and
 * queues a single check.
 */
package app.ui;

import android.app.Application;

import com.dradatro.android.appcontextprovider.RtApplication;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoginCheckChain implements LoginCheckCallback {
    public BehaviorSubject<Boolean> loginReady = BehaviorSubject.create();

    private Queue<LoginCheck> pendingChecks = new LinkedBlockingQueue();

    public LoginCheckChain() {
        Application application = (Application) RtApplication.getInstance().getApplicationContext();
        if (application instanceof AppStartConfigProvider) {
            ((AppStartConfigProvider) application).getAppStartConfig();
            ArrayList<LoginCheck> allChecks = new ArrayList<>(1);
            allChecks.add(DefaultLoginCheck.loginGate);
            this.pendingChecks.addAll(allChecks);
            return;
        }
        throw new RuntimeException("Application does not implement LoginConfigProvider interface");
    }

    public final void checkNext() {
        if (!this.pendingChecks.isEmpty()) {
            this.pendingChecks.poll().checkLogin(this);
        } else {
            this.loginReady.onNext(true);
        }
    }

    @Override
    public final void onLoggedIn() {
        checkNext();
    }

    @Override
    public final void onLoginRequired() {
        // A required login is handled the same way as a finished one: the chain just moves to the
        // next check.
        checkNext();
    }
}
