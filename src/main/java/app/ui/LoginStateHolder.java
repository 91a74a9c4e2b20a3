/*
 * Holds the application instance and a subject that carries email login results. The underlying
 * BehaviorSubject replays its latest result to each new subscriber, and it is reached only through
 * the SerializedEventSubject wrapper.
 */
package app.ui;

import android.app.Application;

import io.reactivex.subjects.BehaviorSubject;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class LoginStateHolder {
    Application application;

    EventSubject<EmailLoginResult> loginSubject;

    public LoginStateHolder() {
        this.application = RtApplication.getInstance();
        BehaviorSubject<EmailLoginResult> subject = BehaviorSubject.create();
        this.loginSubject = new SerializedEventSubject<>(subject);
    }
}
