/*
 * Forwards each sign-in event to the login screen's presenter by its type. An error passes its
 * message, and a success hands the profile to the presenter's model. No-internet and user-cancel
 * each get their own presenter call, and any other type is ignored.
 */
package app.ui;

import io.reactivex.functions.Consumer;

final class SignInEventHandler implements Consumer<Object> {
    private final LoginActivity screen;

    SignInEventHandler(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object event) {
        LoginActivity activity = screen;
        GoogleSignInEvent userData = (GoogleSignInEvent) event;
        switch (userData.type) {
            case GOOGLE_SIGN_IN_ERROR:
                activity.presenter.onGoogleError(userData.message);
                break;
            case GOOGLE_SIGN_IN_SUCCESS:
                activity.presenter.model.handleResult(userData.profile);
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
