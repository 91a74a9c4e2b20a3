/*
 * Records each RegistrationContract.View call as an action object instead of acting on a screen.
 * Every overridden method builds one ViewAction that holds the call's arguments and passes it to
 * the inherited addAction. Each action later replays its call through apply, which casts the
 * object it is given to RegistrationContract.View and invokes the same method with the stored
 * arguments. Every action returns key 0 from getKey, so the actions differ only in shouldDefer.
 * shouldDefer is true for progress, content, success, help, form filling, error clearing and back
 * navigation, and false for the rest.
 */
package com.dradatro.android.login.registration;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Every View method here is final and only hands a new action to addAction, so no call in this
 * class touches a real view directly.
 */
public class RegistrationContract$ViewViewProxy extends ViewProxy implements RegistrationContract.View {
    /**
     * Returns the proxy object itself, not any view it might forward to.
     */
    @Override
    public final Object getTarget() {
        return this;
    }

    @Override
    public final void showProgress() {
        // The byte argument only selects the package-visible constructor and is otherwise ignored.
        // Each call builds a fresh action, so two calls produce two separate actions.
        addAction(new ShowProgressAction((byte) 0));
    }

    @Override
    public final void hideProgress() {
        addAction(new HideProgressAction((byte) 0));
    }

    @Override
    public final void showContent() {
        addAction(new ShowContentAction((byte) 0));
    }

    @Override
    public final void setContentVisible(boolean visible) {
        // The flag is captured by value now, so apply later passes the value from this moment even
        // if the caller's state changes.
        addAction(new SetContentVisibleAction(visible, (byte) 0));
    }

    @Override
    public final void showFieldErrors(String emailError, String passwordError) {
        // Either error string may be null. It is stored and passed on unchanged, with no check
        // here.
        addAction(new ShowFieldErrorsAction(emailError, passwordError, (byte) 0));
    }

    @Override
    public final void setSocialLoginEnabled(boolean enabled) {
        addAction(new SetSocialLoginEnabledAction(enabled, (byte) 0));
    }

    @Override
    public final void showSuccess() {
        addAction(new ShowSuccessAction((byte) 0));
    }

    @Override
    public final void setEditable(boolean editable) {
        addAction(new SetEditableAction(editable, (byte) 0));
    }

    @Override
    public final void finishRegistration() {
        addAction(new FinishRegistrationAction((byte) 0));
    }

    @Override
    public final void showErrorDialog(int titleRes, int messageRes) {
        // Both ints are Android string resource ids, per the View interface, and they keep their
        // order through the action.
        addAction(new ShowErrorDialogAction(titleRes, messageRes, (byte) 0));
    }

    @Override
    public final void fillForm(RegistrationData preFilledData) {
        // Only the RegistrationData reference is stored, not a copy. Changes made to that object
        // before the action is applied are what the view receives.
        addAction(new FillFormAction(preFilledData, (byte) 0));
    }

    @Override
    public final void setLoginButtonEnabled(boolean enabled) {
        addAction(new SetLoginButtonEnabledAction(enabled, (byte) 0));
    }

    @Override
    public final void showTermsDialog() {
        addAction(new ShowTermsDialogAction((byte) 0));
    }

    @Override
    public final void setNewsletterChecked(boolean checked) {
        addAction(new SetNewsletterCheckedAction(checked, (byte) 0));
    }

    @Override
    public final void showHelp() {
        addAction(new ShowHelpAction((byte) 0));
    }

    @Override
    public final void showPrefilledData(RegistrationData preFilledData) {
        addAction(new ShowPrefilledDataAction(preFilledData, (byte) 0));
    }

    @Override
    public final void setPasswordVisible(boolean visible) {
        addAction(new SetPasswordVisibleAction(visible, (byte) 0));
    }

    @Override
    public final void clearErrors() {
        addAction(new ClearErrorsAction((byte) 0));
    }

    @Override
    public final void setSubmitEnabled(boolean enabled) {
        addAction(new SetSubmitEnabledAction(enabled, (byte) 0));
    }

    @Override
    public final void navigateBack() {
        addAction(new NavigateBackAction((byte) 0));
    }

    @Override
    public final void setBirthdayRequired(boolean required) {
        addAction(new SetBirthdayRequiredAction(required, (byte) 0));
    }

    /**
     * This action is not deferred. The visibility flag is fixed when the action is built and
     * replayed as given.
     */
    static final class SetPasswordVisibleAction implements ViewProxy.ViewAction {
        private final boolean visible;

        /**
         * This package-visible constructor is the one the proxy calls. Its byte parameter is
         * unused and it simply forwards to the private constructor.
         */
        SetPasswordVisibleAction(boolean visible, byte b) {
            this(visible);
        }

        private SetPasswordVisibleAction(boolean visible) {
            this.visible = visible;
        }

        /**
         * Returns 0, like every other action in this proxy, so the key never tells two actions
         * apart.
         */
        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Casts the given object to RegistrationContract.View, so passing any other type throws
         * ClassCastException. It then calls setPasswordVisible with the stored flag.
         */
        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setPasswordVisible(this.visible);
        }
    }

    /**
     * Carries no arguments. Its shouldDefer is true, which puts it in the same group as the
     * progress, content and back-navigation actions.
     */
    static final class ShowSuccessAction implements ViewProxy.ViewAction {
        ShowSuccessAction(byte b) {
            this();
        }

        private ShowSuccessAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showSuccess();
        }
    }

    /**
     * Stores the checkbox state for setNewsletterChecked. This action is not deferred.
     */
    static final class SetNewsletterCheckedAction implements ViewProxy.ViewAction {
        private final boolean checked;

        SetNewsletterCheckedAction(boolean checked, byte b) {
            this(checked);
        }

        private SetNewsletterCheckedAction(boolean checked) {
            this.checked = checked;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setNewsletterChecked(this.checked);
        }
    }

    /**
     * Holds both error strings, so a single apply shows the email and password errors together.
     * This action is not deferred.
     */
    static final class ShowFieldErrorsAction implements ViewProxy.ViewAction {
        private final String emailError;
        private final String passwordError;

        ShowFieldErrorsAction(String emailError, String passwordError, byte b) {
            this(emailError, passwordError);
        }

        private ShowFieldErrorsAction(String emailError, String passwordError) {
            this.emailError = emailError;
            this.passwordError = passwordError;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Passes emailError first and passwordError second, the same order as the View signature.
         */
        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showFieldErrors(this.emailError, this.passwordError);
        }
    }

    /**
     * Not deferred. The enabled flag is replayed exactly as it was given.
     */
    static final class SetLoginButtonEnabledAction implements ViewProxy.ViewAction {
        private final boolean enabled;

        SetLoginButtonEnabledAction(boolean enabled, byte b) {
            this(enabled);
        }

        private SetLoginButtonEnabledAction(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setLoginButtonEnabled(this.enabled);
        }
    }

    /**
     * Holds the same RegistrationData reference that showPrefilledData received. FillFormAction
     * also carries RegistrationData, but it is deferred while this one is not.
     */
    static final class ShowPrefilledDataAction implements ViewProxy.ViewAction {
        private final RegistrationData data;

        ShowPrefilledDataAction(RegistrationData data, byte b) {
            this(data);
        }

        private ShowPrefilledDataAction(RegistrationData data) {
            this.data = data;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showPrefilledData(this.data);
        }
    }

    /**
     * Deferred, as is HideProgressAction, so both progress calls fall in the same shouldDefer
     * group.
     */
    static final class ShowProgressAction implements ViewProxy.ViewAction {
        ShowProgressAction(byte b) {
            this();
        }

        private ShowProgressAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showProgress();
        }
    }

    /**
     * The fields are declared messageRes before titleRes, but the constructor assigns them by name
     * and apply passes titleRes first. The dialog therefore receives them in View order.
     */
    static final class ShowErrorDialogAction implements ViewProxy.ViewAction {
        private final int messageRes;
        private final int titleRes;

        ShowErrorDialogAction(int titleRes, int messageRes, byte b) {
            this(titleRes, messageRes);
        }

        private ShowErrorDialogAction(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showErrorDialog(this.titleRes, this.messageRes);
        }
    }

    /**
     * Not deferred, whereas NavigateBackAction, the other call that leaves the screen, is
     * deferred.
     */
    static final class FinishRegistrationAction implements ViewProxy.ViewAction {
        FinishRegistrationAction(byte b) {
            this();
        }

        private FinishRegistrationAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).finishRegistration();
        }
    }

    /**
     * A deferred action with no payload. apply only calls navigateBack.
     */
    static final class NavigateBackAction implements ViewProxy.ViewAction {
        NavigateBackAction(byte b) {
            this();
        }

        private NavigateBackAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).navigateBack();
        }
    }

    /**
     * Has no payload and is not deferred.
     */
    static final class ShowTermsDialogAction implements ViewProxy.ViewAction {
        ShowTermsDialogAction(byte b) {
            this();
        }

        private ShowTermsDialogAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showTermsDialog();
        }
    }

    /**
     * The only action carrying a boolean whose shouldDefer returns true. Every other boolean
     * setter action here returns false.
     */
    static final class SetContentVisibleAction implements ViewProxy.ViewAction {
        private final boolean visible;

        SetContentVisibleAction(boolean visible, byte b) {
            this(visible);
        }

        private SetContentVisibleAction(boolean visible) {
            this.visible = visible;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setContentVisible(this.visible);
        }
    }

    /**
     * Not deferred. It stores the submit button state and applies it through setSubmitEnabled.
     */
    static final class SetSubmitEnabledAction implements ViewProxy.ViewAction {
        private final boolean enabled;

        SetSubmitEnabledAction(boolean enabled, byte b) {
            this(enabled);
        }

        private SetSubmitEnabledAction(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setSubmitEnabled(this.enabled);
        }
    }

    /**
     * Deferred and carries nothing. apply just calls hideProgress.
     */
    static final class HideProgressAction implements ViewProxy.ViewAction {
        HideProgressAction(byte b) {
            this();
        }

        private HideProgressAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).hideProgress();
        }
    }

    /**
     * Deferred, and it holds the RegistrationData reference without copying it. The form is filled
     * with whatever that object contains when apply runs.
     */
    static final class FillFormAction implements ViewProxy.ViewAction {
        private final RegistrationData data;

        FillFormAction(RegistrationData data, byte b) {
            this(data);
        }

        private FillFormAction(RegistrationData data) {
            this.data = data;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).fillForm(this.data);
        }
    }

    /**
     * Deferred, while ShowFieldErrorsAction is not, so clearing errors and showing errors fall in
     * different shouldDefer groups.
     */
    static final class ClearErrorsAction implements ViewProxy.ViewAction {
        ClearErrorsAction(byte b) {
            this();
        }

        private ClearErrorsAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).clearErrors();
        }
    }

    /**
     * Deferred with no arguments. apply only calls showContent.
     */
    static final class ShowContentAction implements ViewProxy.ViewAction {
        ShowContentAction(byte b) {
            this();
        }

        private ShowContentAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showContent();
        }
    }

    /**
     * Not deferred. required is a primitive, so it can never be null here.
     */
    static final class SetBirthdayRequiredAction implements ViewProxy.ViewAction {
        private final boolean required;

        SetBirthdayRequiredAction(boolean required, byte b) {
            this(required);
        }

        private SetBirthdayRequiredAction(boolean required) {
            this.required = required;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setBirthdayRequired(this.required);
        }
    }

    /**
     * Not deferred. The editable flag is fixed when the action is built.
     */
    static final class SetEditableAction implements ViewProxy.ViewAction {
        private final boolean editable;

        SetEditableAction(boolean editable, byte b) {
            this(editable);
        }

        private SetEditableAction(boolean editable) {
            this.editable = editable;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setEditable(this.editable);
        }
    }

    /**
     * Deferred with no arguments. apply only calls showHelp.
     */
    static final class ShowHelpAction implements ViewProxy.ViewAction {
        ShowHelpAction(byte b) {
            this();
        }

        private ShowHelpAction() {
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return true;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).showHelp();
        }
    }

    /**
     * Not deferred. It stores enabled and applies it through setSocialLoginEnabled.
     */
    static final class SetSocialLoginEnabledAction implements ViewProxy.ViewAction {
        private final boolean enabled;

        SetSocialLoginEnabledAction(boolean enabled, byte b) {
            this(enabled);
        }

        private SetSocialLoginEnabledAction(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((RegistrationContract.View) view).setSocialLoginEnabled(this.enabled);
        }
    }
}
