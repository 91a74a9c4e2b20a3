package app.ui;

import android.app.Application;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class LoginStateHolder {
    Application application;

    EventSubject<LoginResult2> loginSubject;

    public LoginStateHolder() {
        this.application = RtApplication.getInstance();
        LatestValueSubject<LoginResult2> subject = LatestValueSubject.create();
        this.loginSubject = new BehaviorSubject2<>(subject);
    }
}
