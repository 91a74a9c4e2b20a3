package app.ui;

import android.view.View;

/**
 * Hides the keyboard of the form and makes the form container invisible while keeping its layout space.
 */
final class HideLoadingAction implements Runnable {
    private final LoginActivity screen;

    HideLoadingAction(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LoginActivity activity = screen;
        activity.loginFragment.hideKeyboard();
        activity.binding.fragmentContainer.setVisibility(View.INVISIBLE);
    }
}
