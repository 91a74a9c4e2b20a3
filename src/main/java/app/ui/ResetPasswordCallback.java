package app.ui;

final class ResetPasswordCallback implements WebserviceCallback {
    final LoginStateHolder holder;

    ResetPasswordCallback(LoginStateHolder loginStateHolder) {
        this.holder = loginStateHolder;
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        this.holder.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.RESET_PASSWORD_SUCCESS));
    }

    @Override
    public final void onError(int i, Exception exception, String str) {
        this.holder.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.RESET_PASSWORD_FAILURE));
    }
}
