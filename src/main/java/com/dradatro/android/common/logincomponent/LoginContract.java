/*
 * Declares the login screen's contract. View lists what a presenter can ask of the screen, from
 * progress and error display to navigation and filling in credentials. LoginViewTypeBase is the
 * presenter base bound to that View type.
 */
package com.dradatro.android.common.logincomponent;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.dradatro.android.login.registration.RegistrationData;

import app.ui.PresenterView;
import app.ui.BasePresenter;

public interface LoginContract
{

    interface View extends PresenterView
    {

        void hideKeyboard();

        void setLoading(boolean loading);

        void fillCredentials(String email, String password);

        void showErrorMessage(@StringRes int title, @StringRes int message);

        void navigateToMain();

        void setPasswordVisible(boolean visible);

        void setSmartLockEnabled(boolean enabled);

        void finishLogin();

        void showSignUp();

        void showRetry();

        void showProgress();

        void hideProgress();

        void showNetworkError();

        void showLoginFailed();

        /**
         * Varargs, so callers may pass single strings or a String array; the proxy passes its
         * stored array straight through.
         */
        void showMessageWithArgs(@StringRes int title, @StringRes int message, String... args);

        void showTerms();

        void showRegistrationData(RegistrationData presetData);

        void startActivityFor(Intent intent);
    }

    abstract class LoginViewTypeBase extends BasePresenter<View>
    {
        public LoginViewTypeBase()
        {
            // Passes View.class so the base presenter has the view interface as a runtime class
            // token, which the generic type argument alone cannot supply after erasure.
            super(View.class);
        }
    }

}
