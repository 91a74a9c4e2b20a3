package app.ui;

final class ResetPasswordCallback implements WebserviceCallback {
    final LoginStateHolder holder;

    ResetPasswordCallback(LoginStateHolder loginStateHolder) {
        this.holder = loginStateHolder;
    }

    @Override
    public final void onSuccess(int responseCode, Object responseContent) {
        this.holder.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.RESET_PASSWORD_SUCCESS));
    }

    @Override
    public final void onError(int responseCode, Exception responseException, String responseData) {
        this.holder.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.RESET_PASSWORD_FAILURE));
    }
}
