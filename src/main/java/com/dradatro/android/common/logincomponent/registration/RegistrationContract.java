/*
 * Defines the registration screen's contract in three parts. The first is a presenter base bound
 * to the View interface. The second lists the operations a registration presenter offers for
 * holding, validating, clearing and submitting form data. The third lists the calls a presenter
 * may make on the view, which are the calls the view proxy in this package turns into commands.
 */
package com.dradatro.android.common.logincomponent.registration;

import android.support.annotation.StringRes;

import com.dradatro.android.login.registration.RegistrationData;

import app.ui.Presenter;
import app.ui.PresenterView;
import app.ui.ReactiveObservable;
import app.ui.RegistrationStatus;

public interface RegistrationContract {

    abstract class RegistrationViewBase extends Presenter<View> {
        public RegistrationViewBase() {
            // Passes View.class to Presenter alongside the generic argument, so subclasses need
            // not supply the view type themselves.
            super(View.class);
        }
    }

    interface RegistrationPresenter {

        /**
         * RegistrationData in this interface and in View is the type imported from the
         * login.registration package, not the same-named class declared in this package.
         */
        void setRegistrationData(RegistrationData data);

        RegistrationData getPendingData();

        RegistrationData getRegistrationData();

        ReactiveObservable<RegistrationStatus> observeState();

        /**
         * Takes a boxed Long, so callers can pass null; how null is treated is up to the
         * implementation.
         */
        boolean isAgeAllowed(Long timestamp);

        boolean isGenderValid(String gender);
        boolean isBirthdayValid(String birthday);
        boolean isEmailValid(String email);
        boolean isNameValid(String name);
        boolean isPasswordValid(String password);

        boolean isValid();

        void submit();


        void clearFields();

        boolean hasUnsavedChanges();

    }


    interface View extends PresenterView {

        void setEmailValid(boolean isValid);
        void setGenderEnabled(boolean isEnabled);
        void setBirthdayEnabled(boolean isEnabled);
        void setNewsletterChecked(boolean isEnabled);
        void setLoginEnabled(boolean isEnabled);
        void setProgressVisible(boolean isVisible);
        void setPasswordVisible(boolean isVisible);
        void setTermsAccepted(boolean isAccepted);
        void setSubmitEnabled(boolean isEnabled);

        void showTermsAndConditions();
        void showGenderPicker();
        void showBirthdayPicker();
        void showErrorMessage(int messageId);
        void showProgress();
        void showSummary(RegistrationData registrationData);
        void showSuccess();
        void showErrorDialog(@StringRes int titleId, @StringRes int messageId);
        void showPasswordHint();

        void goToLogin();

        void finishRegistration();

        void fillForm(RegistrationData pendingData);
        void hideProgress();

    }
}
