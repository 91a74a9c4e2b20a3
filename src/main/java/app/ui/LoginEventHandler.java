/*
 * Turns a credential-retrieval result into a presenter call on the login screen. A success status
 * is routed by its username: null passes the whole result to onLoginResult, while each of three
 * fixed strings picks a different presenter action. A no-internet status reports the missing
 * connection. Any other status or username does nothing.
 */
package app.ui;

final class LoginEventHandler implements ChangeListener {
    private final LoginActivity screen;

    LoginEventHandler(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onChanged(Object event) {
        LoginActivity activity = screen;
        // An event that is not a CredentialResult throws ClassCastException here.
        CredentialResult result = (CredentialResult) event;
        switch (result.status) {
            case RETRIEVE_CREDETIAL_SUCCESS:
                LoginPresenter presenter = activity.presenter;
                if (result.username == null) {
                    presenter.onLoginResult(result);
                    return;
                }
                switch (result.username) {
                    case "https://accounts.google.com":
                        presenter.resetLoginView();
                        return;
                    case "https://www.nttdocomo.co.jp":
                        presenter.model.attach(activity);
                        return;
                    case "https://www.facebook.com":
                        presenter.startDradatroLogin(activity);
                }
                return;
            case RETRIEVE_CREDETIAL_NO_INTERNET:
                activity.presenter.onNoConnection();
                return;
        }
    }
}
