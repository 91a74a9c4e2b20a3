/*
 * Groups the registration contracts. View lists the calls a registration screen accepts, and
 * RegistrationPresenter lists the start, submit, reset, data access, change check and field
 * validation calls. RegistrationViewBase binds PresenterBase to that View type.
 */
package com.dradatro.android.login.registration;

import android.support.annotation.StringRes;

import app.ui.PresenterBase;
import app.ui.PresenterView;
import app.ui.ReactiveObservable;
import app.ui.RegistrationStatus;

public interface RegistrationContract {

    interface View extends PresenterView {

        /**
         * Unlike showErrorDialog, errors here are passed as strings rather than resource ids.
         */
        void showFieldErrors(String emailError, String passwordErrorRes);

        void clearErrors();

        void showProgress();

        void hideProgress();

        void showContent();

        void showSuccess();

        void showErrorDialog(@StringRes int titleRes, @StringRes int messageRes);

        void setEditable(boolean editable);

        void setSubmitEnabled(boolean enabled);

        void setLoginButtonEnabled(boolean enabled);

        void setNewsletterChecked(boolean checked);

        void setBirthdayRequired(boolean required);

        void showTermsDialog();

        void setSocialLoginEnabled(boolean enabled);

        void setPasswordVisible(boolean visible);

        void showPrefilledData(RegistrationData preFilledData);

        void fillForm(RegistrationData preFilledData);

        void finishRegistration();

        void navigateBack();

        void setContentVisible(boolean visible);

        void showHelp();
    }

    interface RegistrationPresenter {
        void onStart();

        void setRegistrationData(RegistrationData registrationData);

        RegistrationData getRegistrationData();

        RegistrationData getRegistrationDataCopy();

        void reset();

        void submit();

        ReactiveObservable<RegistrationStatus> getDataObservable();

        boolean isValid();

        boolean isValidFirstName(String value);

        boolean isValidName(CharSequence value);

        boolean isValidEmail(String value);

        boolean isValidPassword(String passWord);

        boolean isValidUsername(String value);

        boolean hasNewData();

        /**
         * Takes a boxed Long, so a null birthday can be passed in, matching the nullable
         * RegistrationData.birthday field.
         */
        boolean isValidBirthday(Long value);
    }

    /**
     * Passes View.class to the PresenterBase constructor, which ties every subclass to this
     * contract's View type.
     */
    abstract class RegistrationViewBase extends PresenterBase<View> {
        public RegistrationViewBase() {
            super(View.class);
        }
    }
}
