package app.ui;

import android.app.Application;

import io.reactivex.subjects.BehaviorSubject;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class LoginStateHolder {
    Application application;

    EventSubject<LoginResult2> loginSubject;

    public LoginStateHolder() {
        this.application = RtApplication.getInstance();
        BehaviorSubject<LoginResult2> subject = BehaviorSubject.create();
        this.loginSubject = new SerializedEventSubject<>(subject);
    }
}
