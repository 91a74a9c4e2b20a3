package app.ui;

import android.view.View;

/**
 * Hides the loading state and makes the content invisible while keeping its layout space.
 */
final class HideLoadingAction implements Runnable {
    private final LoginActivity screen;

    HideLoadingAction(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LoginActivity activity = screen;
        activity.loginFragment.hideLoading();
        activity.binding.contentView.setVisibility(View.INVISIBLE);
    }
}
