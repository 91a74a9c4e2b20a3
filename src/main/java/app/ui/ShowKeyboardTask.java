/*
 * Runnable that asks the input method manager to show the soft keyboard for one view. It gets the
 * system service through the given login fragment's activity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTask implements Runnable {
    private final LoginFragment fragment;
    private final View view;

    public ShowKeyboardTask(LoginFragment loginFragment, View view) {
        this.fragment = loginFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        LoginFragment loginFragment = this.fragment;
        View view = this.view;
        Activity activity = loginFragment.getActivity();
        // Skips the request when the fragment has no activity or the activity is closing, since
        // the service is fetched from that activity.
        if (!(activity == null || activity.isFinishing())) {
            ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view, 0);
        }
    }
}
