/*
 * Implements EmailLoginContract.View without a real screen: each of its twelve methods wraps its
 * arguments in an immutable action object and passes it to addAction, which it inherits from
 * ViewProxy. When apply is later called with a view object, the action casts it to View and makes
 * the same call with the stored arguments. All twelve actions return false from shouldDefer and 0
 * from getKey, so none is marked for deferral and none gets a distinct key.
 */
package com.dradatro.android.login.email;

import com.dradatro.android.login.email.EmailLoginContract.View;
import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class EmailLoginContract$ViewViewProxy extends ViewProxy implements EmailLoginContract.View {
    /**
     * Reports the proxy itself as the target.
     */
    @Override
    public final Object getTarget() {
        return this;
    }

    @Override
    public final void openForgotPassword() {
        addAction(new OpenForgotPasswordAction((byte) 0));
    }

    @Override
    public final void hideKeyboard() {
        addAction(new HideKeyboardAction((byte) 0));
    }

    /**
     * Only the resource id is stored; no string lookup happens in this class, it is handed to the
     * view's setTitle on apply.
     */
    @Override
    public final void setTitle(int titleResId) {
        addAction(new SetTitleResAction(titleResId, (byte) 0));
    }

    @Override
    public final void showPasswordField() {
        addAction(new ShowPasswordAction((byte) 0));
    }

    @Override
    public final void resetForm() {
        addAction(new ResetFormAction((byte) 0));
    }

    @Override
    public final void showProgress() {
        addAction(new ShowProgressAction((byte) 0));
    }

    @Override
    public final void showSignup() {
        addAction(new ShowSignupAction((byte) 0));
    }

    /**
     * clearFields is recorded as ClearAction, whose apply calls clearFields.
     */
    @Override
    public final void clearFields() {
        addAction(new ClearAction((byte) 0));
    }

    @Override
    public final void showFooter() {
        addAction(new ShowFooterAction((byte) 0));
    }

    @Override
    public final void showLoginButton() {
        addAction(new ShowLoginAction((byte) 0));
    }

    /**
     * Both resource ids travel together in one action, so showErrors(a, b) is replayed as
     * showErrors(a, b), mail id first and password id second.
     */
    @Override
    public final void showErrors(int mailTextResId, int passwordTextResId) {
        addAction(new ShowErrorsAction(mailTextResId, passwordTextResId, (byte) 0));
    }

    /**
     * finish is recorded like every other call; the view's finish runs only when the action is
     * applied.
     */
    @Override
    public final void finish() {
        addAction(new FinishAction((byte) 0));
    }

    /**
     * Argument-free action. The byte constructor ignores its parameter and delegates to the
     * private constructor, and the proxy always passes 0.
     */
    static final class HideKeyboardAction implements ViewAction {
        private HideKeyboardAction() {
        }

        HideKeyboardAction(byte b) {
            this();
        }

        /**
         * Returns false here, as every action in this class does.
         */
        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Because of the cast, apply must receive a View or it throws ClassCastException.
         */
        @Override
        public final void apply(Object view) {
            ((View) view).hideKeyboard();
        }

        /**
         * Returns the same key, 0, as every other action here.
         */
        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class OpenForgotPasswordAction implements ViewAction {
        private OpenForgotPasswordAction() {
        }

        OpenForgotPasswordAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).openForgotPassword();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ResetFormAction implements ViewAction {
        private ResetFormAction() {
        }

        ResetFormAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).resetForm();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Holds a string resource id for setTitle.
     */
    static final class SetTitleResAction implements ViewAction {
        private final int titleResId;

        private SetTitleResAction(int titleResId) {
            this.titleResId = titleResId;
        }

        SetTitleResAction(int titleResId, byte b) {
            this(titleResId);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).setTitle(this.titleResId);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Recorded for showPasswordField; apply calls that method.
     */
    static final class ShowPasswordAction implements ViewAction {
        private ShowPasswordAction() {
        }

        ShowPasswordAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showPasswordField();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ShowProgressAction implements ViewAction {
        /**
         * Replays showProgress; like the other argument-free actions it carries no state.
         */
        private ShowProgressAction() {
        }

        ShowProgressAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showProgress();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Replays showSignup on apply.
     */
    static final class ShowSignupAction implements ViewAction {
        private ShowSignupAction() {
        }

        ShowSignupAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showSignup();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * The class name differs from the method it replays: apply calls clearFields.
     */
    static final class ClearAction implements ViewAction {
        private ClearAction() {
        }

        ClearAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).clearFields();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    static final class ShowFooterAction implements ViewAction {
        private ShowFooterAction() {
        }

        ShowFooterAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showFooter();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Recorded for showLoginButton.
     */
    static final class ShowLoginAction implements ViewAction {
        private ShowLoginAction() {
        }

        ShowLoginAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showLoginButton();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * firstResId holds the mail error id and secondResId holds the password error id, matching the
     * parameter order of showErrors.
     */
    static final class ShowErrorsAction implements ViewAction {
        private final int firstResId;
        private final int secondResId;

        private ShowErrorsAction(int mailTextResId, int passwordTextResId) {
            this.firstResId = mailTextResId;
            this.secondResId = passwordTextResId;
        }

        ShowErrorsAction(int mailTextResId, int passwordTextResId, byte b) {
            this(mailTextResId, passwordTextResId);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final void apply(Object view) {
            ((View) view).showErrors(this.firstResId, this.secondResId);
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }

    /**
     * Replays finish on the given view when applied.
     */
    static final class FinishAction implements ViewAction {
        private FinishAction() {
        }

        FinishAction(byte b) {
            this();
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Whatever the view's finish does happens here, at apply time, not when the proxy's finish
         * was called.
         */
        @Override
        public final void apply(Object view) {
            ((View) view).finish();
        }

        @Override
        public final int getKey() {
            return 0;
        }
    }
}
