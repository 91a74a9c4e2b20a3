package app.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradatro.android.login.email.EmailLoginContract;

/**
 * The email login form shown inside the login screen. The form sends the typed email and password
 * to its {@link EmailLoginPresenter}; in forgot-password mode only the email is sent, for a reset
 * mail. The hosting screen is told through {@link Listener}.
 */
public final class LoginFragment extends Fragment implements EmailLoginContract.View {

    /**
     * The screen hosting the form.
     */
    public interface Listener {
        void onLoginCancelled();

        void launchFollowUpScreen();

        void startResolutionForResult(Intent intent);
    }

    public LoginBaseBinding binding;
    public EmailLoginPresenter presenter;
    public Listener listener;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EmailLoginPresenter(new LoginStateHolder());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_login, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onLoginScreenShown();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public void onLoginClicked(View view) {
        String email = binding.emailField.getText().toString().trim();
        String password = binding.passwordField.getText() == null ? null
                : binding.passwordField.getText().toString();
        presenter.login(email, password);
    }

    public void onForgotPasswordClicked(View view) {
        presenter.onForgotPasswordClicked();
    }

    /**
     * Clears the errors shown on the fields before a new attempt.
     */
    @Override
    public void finish() {
        binding.emailLayout.setError(null);
        binding.passwordLayout.setError(null);
    }

    /**
     * Enters forgot-password mode: only the email field stays.
     */
    @Override
    public void clearFields() {
        binding.passwordField.setText("");
        binding.passwordLayout.setVisibility(View.GONE);
        binding.forgotPasswordButton.setVisibility(View.GONE);
    }

    /**
     * Leaves forgot-password mode: the password field comes back.
     */
    @Override
    public void showProgress() {
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.forgotPasswordButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * A request was sent: the progress covers the form until the result arrives.
     */
    @Override
    public void showFooter() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    /**
     * The request ended without a login: the form is usable again.
     */
    @Override
    public void showSignup() {
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * The login succeeded: the hosting screen goes on.
     */
    @Override
    public void openForgotPassword() {
        if (listener != null) {
            listener.launchFollowUpScreen();
        }
    }

    @Override
    public void resetForm() {
        binding.progress.setVisibility(View.GONE);
        binding.passwordField.setText("");
        binding.emailLayout.setError(null);
        binding.passwordLayout.setError(null);
    }

    @Override
    public void setTitle(@StringRes int titleResId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), titleResId, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showErrors(@StringRes int mailTextResId, @StringRes int passwordTextResId) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(mailTextResId)
                .setMessage(passwordTextResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showLoginButton() {
        binding.loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordField() {
        binding.passwordLayout.setVisibility(View.VISIBLE);
    }
}
