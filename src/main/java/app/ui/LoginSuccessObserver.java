package app.ui;

final class LoginSuccessObserver<T> implements EventConsumer {
    final LoginPresenter2 owner;

    LoginSuccessObserver(LoginPresenter2 loginPresenter) {
        this.owner = loginPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        LoginResult result = (LoginResult) obj;
        if (result != null) {
            switch (result) {
                case LOGIN_SUCCESS:
                    LoginPresenter2 loginPresenter = this.owner;
                    User.get().loginEvents.onNext(0);
                    loginPresenter.interactor.clearSession();
                    loginPresenter.subscriptions.add(loginPresenter.postLoginInteractor.loginReady.hide().observeOn(WorkSchedulers.computation()).subscribeOn(MainSchedulers.mainThread()).subscribe(new PostLoginObserver(loginPresenter)));
                    loginPresenter.postLoginInteractor.start();
                    return;
                default:
                    break;
            }
        }
        LoginPresenter2.showLoginScreen(this.owner);
    }
}
