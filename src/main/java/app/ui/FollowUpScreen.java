package app.ui;

/**
 * What follows the email login: the login completes as every other login does, and the login
 * screen closes with RESULT_OK so that the start flow opens the screens that follow.
 */
public final class FollowUpScreen {

    private FollowUpScreen() {
    }

    public static void launch(LoginActivity activity) {
        activity.presenter.completeLogin();
    }
}
