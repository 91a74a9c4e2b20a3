package com.dradatro.android.common.logincomponent;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.dradatro.android.common.logincomponent.registration.RegistrationData;

import mvp.BaseView;
import shared.MvpPresenter;

public interface LoginContract
{

    interface View extends BaseView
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

        void showMessageWithArgs(@StringRes int title, @StringRes int message, String... args);

        void showTerms();

        void showRegistrationData(RegistrationData presetData);

        void startActivityFor(Intent intent);
    }

    abstract class LoginViewTypeBase extends MvpPresenter<View>
    {
        public LoginViewTypeBase()
        {
            super(View.class);
        }
    }

}
