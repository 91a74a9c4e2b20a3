package com.dradatro.android.common.logincomponent.registration;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

import shared.MvpView;

public class RegistrationContract$ViewViewProxy extends ViewProxy implements RegistrationContract.View {
    @Override
    public final void showProgress() {
        dispatch(new ShowProgressCommand((byte) 0));
    }

    @Override
    public final void setProgressVisible(boolean z) {
        dispatch(new SetProgressVisibleCommand(z, (byte) 0));
    }

    @Override
    public final void hideProgress() {
        dispatch(new HideProgressCommand((byte) 0));
    }

    @Override
    public final void setSubmitEnabled(boolean z) {
        dispatch(new SetSubmitEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void showTermsAndConditions() {
        dispatch(new ShowTermsAndConditionsCommand((byte) 0));
    }

    @Override
    public final void showBirthdayPicker() {
        dispatch(new ShowBirthdayPickerCommand((byte) 0));
    }

    @Override
    public final void showErrorMessage(int i) {
        dispatch(new ShowErrorMessageCommand(i, (byte) 0));
    }

    @Override
    public final void fillForm(RegistrationData registrationData) {
        dispatch(new FillFormCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setEmailValid(boolean z) {
        dispatch(new SetEmailValidCommand(z, (byte) 0));
    }

    @Override
    public final void showGenderPicker() {
        dispatch(new ShowGenderPickerCommand((byte) 0));
    }

    @Override
    public final void setGenderEnabled(boolean z) {
        dispatch(new SetGenderEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void showPasswordHint() {
        dispatch(new ShowPasswordHintCommand((byte) 0));
    }

    @Override
    public final void setPasswordVisible(boolean z) {
        dispatch(new SetPasswordVisibleCommand(z, (byte) 0));
    }

    @Override
    public final void finishRegistration() {
        dispatch(new FinishRegistrationCommand((byte) 0));
    }

    @Override
    public final void showSummary(RegistrationData registrationData) {
        dispatch(new ShowSummaryCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setNewsletterChecked(boolean z) {
        dispatch(new SetNewsletterCheckedCommand(z, (byte) 0));
    }

    @Override
    public final void showErrorDialog(int i, int i2) {
        dispatch(new ShowErrorDialogCommand(i, i2, (byte) 0));
    }

    @Override
    public final void showSuccess() {
        dispatch(new ShowSuccessCommand((byte) 0));
    }

    @Override
    public final void setTermsAccepted(boolean z) {
        dispatch(new SetTermsAcceptedCommand(z, (byte) 0));
    }

    @Override
    public final MvpView getView() {
        return this;
    }

    @Override
    public final void goToLogin() {
        dispatch(new GoToLoginCommand((byte) 0));
    }

    @Override
    public final void setBirthdayEnabled(boolean z) {
        dispatch(new SetBirthdayEnabledCommand(z, (byte) 0));
    }

    @Override
    public final void setLoginEnabled(boolean z) {
        dispatch(new SetLoginEnabledCommand(z, (byte) 0));
    }

    static final class FillFormCommand implements ViewCommand {
        private final RegistrationData data;

        private FillFormCommand(RegistrationData registrationData) {
            data = registrationData;
        }

        FillFormCommand(RegistrationData registrationData, byte b) {
            this(registrationData);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).fillForm(data);
        }
    }

    static final class ShowErrorMessageCommand implements ViewCommand {
        private final int messageRes;

        private ShowErrorMessageCommand(int i) {
            messageRes = i;
        }

        ShowErrorMessageCommand(int i, byte b) {
            this(i);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showErrorMessage(messageRes);
        }
    }

    static final class ShowProgressCommand implements ViewCommand {
        private ShowProgressCommand() {
        }

        ShowProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showProgress();
        }
    }

    static final class ShowTermsAndConditionsCommand implements ViewCommand {
        private ShowTermsAndConditionsCommand() {
        }

        ShowTermsAndConditionsCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showTermsAndConditions();
        }
    }

    static final class ShowGenderPickerCommand implements ViewCommand {
        private ShowGenderPickerCommand() {
        }

        ShowGenderPickerCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showGenderPicker();
        }
    }

    static final class ShowBirthdayPickerCommand implements ViewCommand {
        private ShowBirthdayPickerCommand() {
        }

        ShowBirthdayPickerCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showBirthdayPicker();
        }
    }

    static final class SetProgressVisibleCommand implements ViewCommand {
        private final boolean visible;

        private SetProgressVisibleCommand(boolean z) {
            visible = z;
        }

        SetProgressVisibleCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((RegistrationContract.View) obj).setProgressVisible(visible);
        }
    }

    static final class HideProgressCommand implements ViewCommand {
        private HideProgressCommand() {
        }

        HideProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).hideProgress();
        }
    }

    static final class SetSubmitEnabledCommand implements ViewCommand {
        private final boolean enabled;

        private SetSubmitEnabledCommand(boolean z) {
            enabled = z;
        }

        SetSubmitEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setSubmitEnabled(enabled);
        }
    }

    static final class ShowErrorDialogCommand implements ViewCommand {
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
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showErrorDialog(titleRes, messageRes);
        }
    }

    static final class ShowSuccessCommand implements ViewCommand {
        private ShowSuccessCommand() {
        }

        ShowSuccessCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showSuccess();
        }
    }

    static final class ShowSummaryCommand implements ViewCommand {
        private final RegistrationData data;

        private ShowSummaryCommand(RegistrationData registrationData) {
            data = registrationData;
        }

        ShowSummaryCommand(RegistrationData registrationData, byte b) {
            this(registrationData);
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showSummary(data);
        }
    }

    static final class ShowPasswordHintCommand implements ViewCommand {
        private ShowPasswordHintCommand() {
        }

        ShowPasswordHintCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).showPasswordHint();
        }
    }

    static final class FinishRegistrationCommand implements ViewCommand {
        private FinishRegistrationCommand() {
        }

        FinishRegistrationCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).finishRegistration();
        }
    }

    static final class SetPasswordVisibleCommand implements ViewCommand {
        private final boolean visible;

        private SetPasswordVisibleCommand(boolean z) {
            visible = z;
        }

        SetPasswordVisibleCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setPasswordVisible(visible);
        }
    }

    static final class SetGenderEnabledCommand implements ViewCommand {
        private final boolean enabled;

        private SetGenderEnabledCommand(boolean z) {
            enabled = z;
        }

        SetGenderEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setGenderEnabled(enabled);
        }
    }

    static final class SetEmailValidCommand implements ViewCommand {
        private final boolean valid;

        private SetEmailValidCommand(boolean z) {
            valid = z;
        }

        SetEmailValidCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setEmailValid(valid);
        }
    }

    static final class SetNewsletterCheckedCommand implements ViewCommand {
        private final boolean checked;

        private SetNewsletterCheckedCommand(boolean z) {
            checked = z;
        }

        SetNewsletterCheckedCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setNewsletterChecked(checked);
        }
    }

    static final class SetBirthdayEnabledCommand implements ViewCommand {
        private final boolean enabled;

        private SetBirthdayEnabledCommand(boolean z) {
            enabled = z;
        }

        SetBirthdayEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setBirthdayEnabled(enabled);
        }
    }

    static final class GoToLoginCommand implements ViewCommand {
        private GoToLoginCommand() {
        }

        GoToLoginCommand(byte b) {
            this();
        }

        @Override
        public final boolean isRetained() {
            return true;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).goToLogin();
        }
    }

    static final class SetLoginEnabledCommand implements ViewCommand {
        private final boolean enabled;

        private SetLoginEnabledCommand(boolean z) {
            enabled = z;
        }

        SetLoginEnabledCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setLoginEnabled(enabled);
        }
    }

    static final class SetTermsAcceptedCommand implements ViewCommand {
        private final boolean accepted;

        private SetTermsAcceptedCommand(boolean z) {
            accepted = z;
        }

        SetTermsAcceptedCommand(boolean z, byte b) {
            this(z);
        }

        @Override
        public final boolean isRetained() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object obj) {
            ((View) obj).setTermsAccepted(accepted);
        }
    }
}
