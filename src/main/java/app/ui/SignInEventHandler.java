package app.ui;

/**
 * Routes Google sign-in events to the presenter. Only a successful sign-in goes to the model, with
 * the user data; any status not listed is ignored.
 */
final class SignInEventHandler implements ChangeListener {
    private final LoginActivity screen;

    SignInEventHandler(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(Object event) {
        LoginActivity activity = screen;
        GoogleSignInEvent userData = (GoogleSignInEvent) event;
        switch (userData.status) {
            case GOOGLE_SIGN_IN_ERROR:
                activity.presenter.onGoogleError(userData.errorMessage);
                break;
            case GOOGLE_SIGN_IN_SUCCESS:
                activity.presenter.model.loginWithUser(userData.userData);
                break;
            case NO_INTERNET:
                activity.presenter.onNoConnection();
                break;
            case USER_CANCELLED:
                activity.presenter.onUserCancelled();
                break;
        }
    }
}
