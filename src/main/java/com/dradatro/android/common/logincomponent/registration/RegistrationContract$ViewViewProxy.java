package com.dradatro.android.common.logincomponent.registration;

import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class RegistrationContract$ViewViewProxy extends ViewProxy implements RegistrationContract.View {
    @Override
    public final void showProgress() {
        addAction(new ShowProgressCommand((byte) 0));
    }

    @Override
    public final void setProgressVisible(boolean z) {
        addAction(new SetProgressVisibleCommand(z, (byte) 0));
    }

    @Override
    public final void hideProgress() {
        addAction(new HideProgressCommand((byte) 0));
    }

    @Override
    public final void setSubmitEnabled(boolean z) {
        addAction(new SetSubmitEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void showTermsAndConditions() {
        addAction(new ShowTermsAndConditionsCommand((byte) 0));
    }

    @Override
    public final void showBirthdayPicker() {
        addAction(new ShowBirthdayPickerCommand((byte) 0));
    }

    @Override
    public final void showErrorMessage(int i) {
        addAction(new ShowErrorMessageCommand(i, (byte) 0));
    }

    @Override
    public final void fillForm(RegistrationData registrationData) {
        addAction(new FillFormCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setEmailValid(boolean z) {
        addAction(new SetEmailValidCommand(z, (byte) 0));
    }

    @Override
    public final void showGenderPicker() {
        addAction(new ShowGenderPickerCommand((byte) 0));
    }

    @Override
    public final void setGenderEnabled(boolean z) {
        addAction(new SetGenderEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void showPasswordHint() {
        addAction(new ShowPasswordHintCommand((byte) 0));
    }

    @Override
    public final void setPasswordVisible(boolean z) {
        addAction(new SetPasswordVisibleCommand(z, (byte) 0));
    }

    @Override
    public final void finishRegistration() {
        addAction(new FinishRegistrationCommand((byte) 0));
    }

    @Override
    public final void showSummary(RegistrationData registrationData) {
        addAction(new ShowSummaryCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setNewsletterChecked(boolean z) {
        addAction(new SetNewsletterCheckedCommand(z, (byte) 0));
    }

    @Override
    public final void showErrorDialog(int i, int i2) {
        addAction(new ShowErrorDialogCommand(i, i2, (byte) 0));
    }

    @Override
    public final void showSuccess() {
        addAction(new ShowSuccessCommand((byte) 0));
    }

    @Override
    public final void setTermsAccepted(boolean z) {
        addAction(new SetTermsAcceptedCommand(z, (byte) 0));
    }

    @Override
    public final Object getTarget() {
        return this;
    }

    @Override
    public final void goToLogin() {
        addAction(new GoToLoginCommand((byte) 0));
    }

    @Override
    public final void setBirthdayEnabled(boolean z) {
        addAction(new SetBirthdayEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void setLoginEnabled(boolean z) {
        addAction(new SetLoginEnabledCommand(z, (byte) 0));
    }

    static final class FillFormCommand implements ViewAction {
        private final RegistrationData data;

        private FillFormCommand(RegistrationData registrationData) {
            data = registrationData;
        }

        FillFormCommand(RegistrationData registrationData, byte b) {
            this(registrationData);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).fillForm(data);
        }
    }

    static final class ShowErrorMessageCommand implements ViewAction {
        private final int messageRes;

        private ShowErrorMessageCommand(int i) {
            messageRes = i;
        }

        ShowErrorMessageCommand(int i, byte b) {
            this(i);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showErrorMessage(messageRes);
        }
    }

    static final class ShowProgressCommand implements ViewAction {
        private ShowProgressCommand() {
        }

        ShowProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showProgress();
        }
    }

    static final class ShowTermsAndConditionsCommand implements ViewAction {
        private ShowTermsAndConditionsCommand() {
        }

        ShowTermsAndConditionsCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showTermsAndConditions();
        }
    }

    static final class ShowGenderPickerCommand implements ViewAction {
        private ShowGenderPickerCommand() {
        }

        ShowGenderPickerCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showGenderPicker();
        }
    }

    static final class ShowBirthdayPickerCommand implements ViewAction {
        private ShowBirthdayPickerCommand() {
        }

        ShowBirthdayPickerCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showBirthdayPicker();
        }
    }

    static final class SetProgressVisibleCommand implements ViewAction {
        private final boolean visible;

        private SetProgressVisibleCommand(boolean z) {
            visible = z;
        }

        SetProgressVisibleCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setProgressVisible(visible);
        }
    }

    static final class HideProgressCommand implements ViewAction {
        private HideProgressCommand() {
        }

        HideProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).hideProgress();
        }
    }

    static final class SetSubmitEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetSubmitEnabledCommand(boolean z) {
            enabled = z;
        }

        SetSubmitEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setSubmitEnabled(enabled);
        }
    }

    static final class ShowErrorDialogCommand implements ViewAction {
        private final int messageRes;
        private final int titleRes;

        private ShowErrorDialogCommand(int i, int i2) {
            titleRes = i;
            messageRes = i2;
        }

        ShowErrorDialogCommand(int i, int i2, byte b) {
            this(i, i2);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showErrorDialog(titleRes, messageRes);
        }
    }

    static final class ShowSuccessCommand implements ViewAction {
        private ShowSuccessCommand() {
        }

        ShowSuccessCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showSuccess();
        }
    }

    static final class ShowSummaryCommand implements ViewAction {
        private final RegistrationData data;

        private ShowSummaryCommand(RegistrationData registrationData) {
            data = registrationData;
        }

        ShowSummaryCommand(RegistrationData registrationData, byte b) {
            this(registrationData);
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showSummary(data);
        }
    }

    static final class ShowPasswordHintCommand implements ViewAction {
        private ShowPasswordHintCommand() {
        }

        ShowPasswordHintCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).showPasswordHint();
        }
    }

    static final class FinishRegistrationCommand implements ViewAction {
        private FinishRegistrationCommand() {
        }

        FinishRegistrationCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).finishRegistration();
        }
    }

    static final class SetPasswordVisibleCommand implements ViewAction {
        private final boolean visible;

        private SetPasswordVisibleCommand(boolean z) {
            visible = z;
        }

        SetPasswordVisibleCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setPasswordVisible(visible);
        }
    }

    static final class SetGenderEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetGenderEnabledCommand(boolean z) {
            enabled = z;
        }

        SetGenderEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setGenderEnabled(enabled);
        }
    }

    static final class SetEmailValidCommand implements ViewAction {
        private final boolean valid;

        private SetEmailValidCommand(boolean z) {
            valid = z;
        }

        SetEmailValidCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setEmailValid(valid);
        }
    }

    static final class SetNewsletterCheckedCommand implements ViewAction {
        private final boolean checked;

        private SetNewsletterCheckedCommand(boolean z) {
            checked = z;
        }

        SetNewsletterCheckedCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setNewsletterChecked(checked);
        }
    }

    static final class SetBirthdayEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetBirthdayEnabledCommand(boolean z) {
            enabled = z;
        }

        SetBirthdayEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setBirthdayEnabled(enabled);
        }
    }

    static final class GoToLoginCommand implements ViewAction {
        private GoToLoginCommand() {
        }

        GoToLoginCommand(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).goToLogin();
        }
    }

    static final class SetLoginEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetLoginEnabledCommand(boolean z) {
            enabled = z;
        }

        SetLoginEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setLoginEnabled(enabled);
        }
    }

    static final class SetTermsAcceptedCommand implements ViewAction {
        private final boolean accepted;

        private SetTermsAcceptedCommand(boolean z) {
            accepted = z;
        }

        SetTermsAcceptedCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object obj) {
            ((RegistrationContract.View) obj).setTermsAccepted(accepted);
        }
    }
}
