package app.ui;

final class BbClosure4 implements WebserviceCallback {
    final LoginStateHolder holder;

    BbClosure4(LoginStateHolder loginStateHolder) {
        this.holder = loginStateHolder;
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        this.holder.loginSubject.onNext(new LoginResult2(LoginResult2.Outcome.RESET_PASSWORD_SUCCESS));
    }

    @Override
    public final void onError(int i, Exception exception, String str) {
        this.holder.loginSubject.onNext(new LoginResult2(LoginResult2.Outcome.RESET_PASSWORD_FAILURE));
    }
}
