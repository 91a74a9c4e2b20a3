package app.ui;

/**
 * Runs when the reveal has finished: the email field of the login form takes the focus and the
 * soft keyboard opens for it.
 */
final class ShowFormAction implements Runnable {
    private final LoginActivity screen;

    ShowFormAction(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LoginFragment fragment = screen.loginFragment;
        // The form fragment is added later than the reveal can start; without it there is no
        // field to focus.
        if (fragment == null) {
            return;
        }
        fragment.binding.emailField.requestFocus();
        fragment.binding.emailField.post(new ShowKeyboardTask(fragment, fragment.binding.emailField));
    }
}
