/*
 * Declares the email login screen: a View with field errors, progress, navigation and completion
 * calls, and a presenter base bound to it.
 */
package com.dradatro.android.common.logincomponent.email;

import android.support.annotation.StringRes;

import app.ui.BasePresenter;
import app.ui.PresenterView;

public interface EmailLoginContract {

    interface View extends PresenterView {

        void showFieldError(@StringRes int emailErrorResourceId, @StringRes int passwordErrorResourceId);

        void showErrorResource(@StringRes int errorResourceId);

        void clearEmailError();

        void clearPasswordError();

        void showForgotPassword();

        void showSignUp();

        void showProgress();

        void hideProgress();

        void finishLogin();

        void showNetworkError();

        void showPasswordField();

    }

    abstract class EmailLoginPresenter extends BasePresenter<View> {
        public EmailLoginPresenter() {
            // Passes View.class to BasePresenter.
            super(View.class);
        }
    }
}
