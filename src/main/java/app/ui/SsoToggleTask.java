/*
 * Action built by LoginModel.setStepEnabled that forwards the enabled flag to the matching
 * connector's onTermsChanged: 2 goes to Facebook, 5 to Docomo and 6 to Google, and other codes do
 * nothing. The presenter passes true for USER_NOT_EXISTS and accepted terms, and false for
 * USER_EXISTS.
 */
package app.ui;

import io.reactivex.functions.Action;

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
                model.facebookConnector.onTermsChanged(ssoAvailable);
                return;
            case 5:
                model.docomoConnector.onTermsChanged(ssoAvailable);
                return;
            case 6:
                model.googleConnector.onTermsChanged(ssoAvailable);
                return;
            default:
                return;
        }
    }
}
