package app.ui;

final class SsoToggleTask implements Action {
    private final LoginModel loginModel;
    private final int provider;
    private final boolean enabled;

    SsoToggleTask(LoginModel model, int step, boolean enabled) {
        loginModel = model;
        provider = step;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        LoginModel model = loginModel;
        int country_id = provider;
        boolean ssoAvailable = enabled;
        switch (country_id) {
            case 2:
                model.facebookConnector.handleUserExistCheckResult(ssoAvailable);
                return;
            case 5:
                model.docomoConnector.onUserExistResult(ssoAvailable);
                return;
            case 6:
                model.googleConnector.onUserExists(ssoAvailable);
                return;
            default:
                return;
        }
    }
}
