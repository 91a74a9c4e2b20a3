/*
 * Editor-action listener that holds the login fragment and reads its presenter field when each
 * action fires, so it always uses the presenter the fragment has at that moment.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Forwards the keyboard's "next" action to the login fragment.
 */
final class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginFragment fragment;

    SubmitOnEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Every other action code, such as done, is ignored.
        if(i == EditorInfo.IME_ACTION_NEXT) {
            LoginFragment loginFragment = fragment;
            loginFragment.presenter.onImeNext();
        }
        // Returning false leaves the action unconsumed, so the system's default handling, such as
        // moving focus, still runs.
        return false;
    }
}
