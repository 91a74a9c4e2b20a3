/*
 * Stands in for a registration screen by turning each call of the view contract into a small
 * command object and passing it to the inherited addAction, without touching any real view. Each
 * command captures the call's arguments in final fields. When its apply is given an object, the
 * command casts that object to RegistrationContract.View and repeats the same call with the
 * captured values. Besides apply, each command answers shouldDefer and getKey. The commands only
 * report these values, and what they mean is left to ViewProxy.
 */
package com.dradatro.android.common.logincomponent.registration;

import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Every override here is final and follows one shape: it builds the command named after the method
 * from the call's arguments and a byte of 0, then passes it to addAction. None returns anything to
 * the caller except getTarget. Because the class is concrete and implements
 * RegistrationContract.View, each new View method needs an override here and a command class
 * below.
 */
public class RegistrationContract$ViewViewProxy extends ViewProxy implements RegistrationContract.View {
    @Override
    public final void showProgress() {
        // Its command reports shouldDefer true, while the command from setProgressVisible reports
        // false, so these two ways of changing progress are flagged differently.
        addAction(new ShowProgressCommand((byte) 0));
    }

    @Override
    public final void setProgressVisible(boolean isVisible) {
        addAction(new SetProgressVisibleCommand(isVisible, (byte) 0));
    }

    @Override
    public final void hideProgress() {
        // Flagged for deferral like showProgress, so the show and hide pair carry the same flag.
        addAction(new HideProgressCommand((byte) 0));
    }

    @Override
    public final void setSubmitEnabled(boolean isEnabled) {
        // Among the set methods, only this one builds a command that reports shouldDefer true; the
        // other eight setters all report false.
        addAction(new SetSubmitEnabledCommand(isEnabled, (byte) 0));
    }

    @Override
    public final void showTermsAndConditions() {
        // Terms display, the two pickers, the password hint, the summary and goToLogin all build
        // commands that report shouldDefer true.
        addAction(new ShowTermsAndConditionsCommand((byte) 0));
    }

    @Override
    public final void showBirthdayPicker() {
        addAction(new ShowBirthdayPickerCommand((byte) 0));
    }

    @Override
    public final void showErrorMessage(int messageId) {
        // The id is stored as given without any check, so 0 or any other int reaches the view
        // unchanged when the command is applied.
        addAction(new ShowErrorMessageCommand(messageId, (byte) 0));
    }

    @Override
    public final void fillForm(RegistrationData registrationData) {
        // Only the reference is captured, not a copy. A null argument is stored and later passed
        // on as null, and the view receives the object in whatever state it has when the command
        // runs.
        addAction(new FillFormCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setEmailValid(boolean isValid) {
        addAction(new SetEmailValidCommand(isValid, (byte) 0));
    }

    @Override
    public final void showGenderPicker() {
        addAction(new ShowGenderPickerCommand((byte) 0));
    }

    @Override
    public final void setGenderEnabled(boolean isEnabled) {
        // Its command reports shouldDefer false, as do the birthday and login enabling commands.
        addAction(new SetGenderEnabledCommand(isEnabled, (byte) 0));
    }

    @Override
    public final void showPasswordHint() {
        addAction(new ShowPasswordHintCommand((byte) 0));
    }

    @Override
    public final void setPasswordVisible(boolean isVisible) {
        addAction(new SetPasswordVisibleCommand(isVisible, (byte) 0));
    }

    @Override
    public final void finishRegistration() {
        addAction(new FinishRegistrationCommand((byte) 0));
    }

    @Override
    public final void showSummary(RegistrationData registrationData) {
        // Captures the reference the same way fillForm does, but its command reports shouldDefer
        // true where fillForm's reports false.
        addAction(new ShowSummaryCommand(registrationData, (byte) 0));
    }

    @Override
    public final void setNewsletterChecked(boolean isEnabled) {
        // The parameter is named isEnabled, yet the command stores it as checked and replays it to
        // setNewsletterChecked.
        addAction(new SetNewsletterCheckedCommand(isEnabled, (byte) 0));
    }

    @Override
    public final void showErrorDialog(int titleId, int messageId) {
        // Title comes before message here and stays in that order through the command to the view.
        addAction(new ShowErrorDialogCommand(titleId, messageId, (byte) 0));
    }

    @Override
    public final void showSuccess() {
        addAction(new ShowSuccessCommand((byte) 0));
    }

    @Override
    public final void setTermsAccepted(boolean isAccepted) {
        addAction(new SetTermsAcceptedCommand(isAccepted, (byte) 0));
    }

    @Override
    public final Object getTarget() {
        // Returns this proxy itself rather than some separately held view object.
        return this;
    }

    @Override
    public final void goToLogin() {
        // Reports shouldDefer true, whereas finishRegistration's command reports false.
        addAction(new GoToLoginCommand((byte) 0));
    }

    @Override
    public final void setBirthdayEnabled(boolean isEnabled) {
        addAction(new SetBirthdayEnabledCommand(isEnabled, (byte) 0));
    }

    @Override
    public final void setLoginEnabled(boolean isEnabled) {
        addAction(new SetLoginEnabledCommand(isEnabled, (byte) 0));
    }

    /**
     * Command for fillForm; the final field fixes which object is referenced, not that object's
     * contents.
     */
    static final class FillFormCommand implements ViewAction {
        private final RegistrationData data;

        private FillFormCommand(RegistrationData registrationData) {
            data = registrationData;
        }

        /**
         * The byte is never read. Like every other command's byte constructor, this one only
         * forwards to the private constructor, and each proxy method passes (byte) 0.
         */
        FillFormCommand(RegistrationData registrationData, byte b) {
            this(registrationData);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            // Every command in this class returns 0 from getKey, so no two commands differ by key.
            return 0;
        }

        /**
         * Because the view is cast to RegistrationContract.View, any other object throws
         * ClassCastException, and a null view throws NullPointerException on the call; the same
         * holds for every apply below.
         */
        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).fillForm(data);
        }
    }

    /**
     * Replays showErrorMessage with the stored id; its shouldDefer is false.
     */
    static final class ShowErrorMessageCommand implements ViewAction {
        private final int messageRes;

        private ShowErrorMessageCommand(int messageId) {
            messageRes = messageId;
        }

        ShowErrorMessageCommand(int messageId, byte b) {
            this(messageId);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showErrorMessage(messageRes);
        }
    }

    /**
     * Holds no state, yet each showProgress call still builds a fresh instance rather than sharing
     * one.
     */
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showProgress();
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showTermsAndConditions();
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showGenderPicker();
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showBirthdayPicker();
        }
    }

    /**
     * Replays setProgressVisible with the captured flag, so setProgressVisible(false) later
     * applies setProgressVisible(false); unlike ShowProgressCommand it reports false.
     */
    static final class SetProgressVisibleCommand implements ViewAction {
        private final boolean visible;

        private SetProgressVisibleCommand(boolean isVisible) {
            visible = isVisible;
        }

        SetProgressVisibleCommand(boolean isVisible, byte b) {
            this(isVisible);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setProgressVisible(visible);
        }
    }

    /**
     * Stateless counterpart of ShowProgressCommand with the same deferral flag.
     */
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).hideProgress();
        }
    }

    /**
     * Carries the enabled flag for setSubmitEnabled and is the only boolean-carrying command that
     * reports shouldDefer true.
     */
    static final class SetSubmitEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetSubmitEnabledCommand(boolean isEnabled) {
            enabled = isEnabled;
        }

        SetSubmitEnabledCommand(boolean isEnabled, byte b) {
            this(isEnabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setSubmitEnabled(enabled);
        }
    }

    /**
     * The fields are declared message first, but the constructor takes title first and apply
     * passes title first: showErrorDialog(10, 20) stores titleRes 10 and messageRes 20, then
     * applies showErrorDialog(10, 20).
     */
    static final class ShowErrorDialogCommand implements ViewAction {
        private final int messageRes;
        private final int titleRes;

        private ShowErrorDialogCommand(int titleId, int messageId) {
            titleRes = titleId;
            messageRes = messageId;
        }

        ShowErrorDialogCommand(int titleId, int messageId, byte b) {
            this(titleId, messageId);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showErrorDialog(titleRes, messageRes);
        }
    }

    /**
     * Stateless; reports shouldDefer false, as does the error dialog command.
     */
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showSuccess();
        }
    }

    /**
     * Holds the same kind of uncopied reference as FillFormCommand, so the view sees the object as
     * it is when apply runs.
     */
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showSummary(data);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showPasswordHint();
        }
    }

    /**
     * Stateless; reports shouldDefer false, while GoToLoginCommand reports true.
     */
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).finishRegistration();
        }
    }

    /**
     * Carries the password visibility flag and reports shouldDefer false, unlike the password hint
     * command.
     */
    static final class SetPasswordVisibleCommand implements ViewAction {
        private final boolean visible;

        private SetPasswordVisibleCommand(boolean isVisible) {
            visible = isVisible;
        }

        SetPasswordVisibleCommand(boolean isVisible, byte b) {
            this(isVisible);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setPasswordVisible(visible);
        }
    }

    static final class SetGenderEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetGenderEnabledCommand(boolean isEnabled) {
            enabled = isEnabled;
        }

        SetGenderEnabledCommand(boolean isEnabled, byte b) {
            this(isEnabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setGenderEnabled(enabled);
        }
    }

    /**
     * Stores the validity flag as the caller computed it; no check of the address happens here.
     */
    static final class SetEmailValidCommand implements ViewAction {
        private final boolean valid;

        private SetEmailValidCommand(boolean isValid) {
            valid = isValid;
        }

        SetEmailValidCommand(boolean isValid, byte b) {
            this(isValid);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setEmailValid(valid);
        }
    }

    /**
     * The field checked receives the isEnabled argument: setNewsletterChecked(true) yields checked
     * true and applies setNewsletterChecked(true).
     */
    static final class SetNewsletterCheckedCommand implements ViewAction {
        private final boolean checked;

        private SetNewsletterCheckedCommand(boolean isEnabled) {
            checked = isEnabled;
        }

        SetNewsletterCheckedCommand(boolean isEnabled, byte b) {
            this(isEnabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setNewsletterChecked(checked);
        }
    }

    static final class SetBirthdayEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetBirthdayEnabledCommand(boolean isEnabled) {
            enabled = isEnabled;
        }

        SetBirthdayEnabledCommand(boolean isEnabled, byte b) {
            this(isEnabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setBirthdayEnabled(enabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).goToLogin();
        }
    }

    static final class SetLoginEnabledCommand implements ViewAction {
        private final boolean enabled;

        private SetLoginEnabledCommand(boolean isEnabled) {
            enabled = isEnabled;
        }

        SetLoginEnabledCommand(boolean isEnabled, byte b) {
            this(isEnabled);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setLoginEnabled(enabled);
        }
    }

    /**
     * Stores the acceptance flag and replays setTermsAccepted with it, reporting shouldDefer
     * false.
     */
    static final class SetTermsAcceptedCommand implements ViewAction {
        private final boolean accepted;

        private SetTermsAcceptedCommand(boolean isAccepted) {
            accepted = isAccepted;
        }

        SetTermsAcceptedCommand(boolean isAccepted, byte b) {
            this(isAccepted);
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
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setTermsAccepted(accepted);
        }
    }
}
