/*
 * Handles a LoginResult for AppStartPresenter. On LOGIN_SUCCESS it pushes 0 into a user setting,
 * clears the session, and subscribes to the post-login readiness stream; any other result, or
 * null, shows the login screen.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;


final class LoginSuccessObserver<T> implements Consumer<Object> {
    final AppStartPresenter owner;

    LoginSuccessObserver(AppStartPresenter loginPresenter) {
        this.owner = loginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        LoginResult result = (LoginResult) obj;
        if (result != null) {
            // The null check comes first because a switch on a null enum throws.
            switch (result) {
                case LOGIN_SUCCESS:
                    AppStartPresenter loginPresenter = this.owner;
                    UserSettings2.get().intSubject.onNext(0);
                    loginPresenter.interactor.clearSession();
                    // The subscription is added to the presenter's subscriptions and is attached
                    // before checkNext runs.
                    loginPresenter.subscriptions.add(loginPresenter.postLoginInteractor.loginReady.hide().observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new PostLoginObserver(loginPresenter)));
                    loginPresenter.postLoginInteractor.checkNext();
                    // This return skips the login screen call below.
                    return;
                default:
                    break;
            }
        }
        AppStartPresenter.showLoginScreen(this.owner);
    }
}
