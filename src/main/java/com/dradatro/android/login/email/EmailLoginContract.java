/*
 * Declares the View commands an email and password form can receive, covering fields, title,
 * errors, progress and navigation. It also declares an abstract presenter bound to that View
 * class.
 */
package com.dradatro.android.login.email;

import android.support.annotation.StringRes;

import app.ui.Presenter;
import app.ui.PresenterView;

public interface EmailLoginContract {
    abstract class EmailLoginPresenter extends Presenter<View> {
        public EmailLoginPresenter() {
            super(View.class);
        }
    }

    interface View extends PresenterView {
        void clearFields();

        void finish();

        void hideKeyboard();

        void openForgotPassword();

        void resetForm();

        void setTitle(@StringRes int titleResId);

        /**
         * Both arguments are string resource ids, the first for the mail field and the second for
         * the password field.
         */
        void showErrors(@StringRes int mailTextResId, @StringRes int passwordTextResId);

        void showFooter();

        void showLoginButton();

        void showPasswordField();

        void showProgress();

        void showSignup();
    }
}
