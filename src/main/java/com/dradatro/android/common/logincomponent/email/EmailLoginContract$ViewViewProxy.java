/*
 * Stands in for an EmailLoginContract.View: each of its eleven view methods builds a command
 * holding the call's arguments and hands it to the inherited addAction. A command's apply casts
 * the object it receives to View and makes the same call with the stored values, so the call can
 * be replayed onto a real view. All eleven commands answer false from shouldDefer and 0 from
 * getKey, so they differ only in the call they replay and the arguments they carry.
 */
package com.dradatro.android.common.logincomponent.email;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

/**
 * Each public method is final and does nothing but pass a new command to addAction.
 */
public class EmailLoginContract$ViewViewProxy extends ViewProxy implements EmailLoginContract.View {
    @Override
    public final Object getTarget() {
        // Returns the proxy itself rather than a wrapped view.
        return this;
    }

    @Override
    public final void showFieldError(int emailErrorResourceId, int passwordErrorResourceId) {
        // Both resource ids travel together, so one command covers the email and password field
        // errors at once.
        addAction(new ShowFieldErrorCommand(emailErrorResourceId, passwordErrorResourceId, (byte) 0));
    }

    @Override
    public final void showErrorResource(int errorResourceId) {
        // Builds ShowErrorResCommand; despite the shorter name, that command replays
        // showErrorResource.
        addAction(new ShowErrorResCommand(errorResourceId, (byte) 0));
    }

    @Override
    public final void clearEmailError() {
        addAction(new ClearEmailErrorCommand((byte) 0));
    }

    @Override
    public final void clearPasswordError() {
        addAction(new ClearPasswordErrorCommand((byte) 0));
    }

    @Override
    public final void showForgotPassword() {
        addAction(new ShowForgotPasswordCommand((byte) 0));
    }

    @Override
    public final void showSignUp() {
        addAction(new ShowSignUpCommand((byte) 0));
    }

    @Override
    public final void showProgress() {
        addAction(new ShowProgressCommand((byte) 0));
    }

    @Override
    public final void hideProgress() {
        addAction(new HideProgressCommand((byte) 0));
    }

    @Override
    public final void finishLogin() {
        // Recorded like every other call: no argument, and the command answers false from
        // shouldDefer, the same as the progress and error calls.
        addAction(new FinishLoginCommand((byte) 0));
    }

    @Override
    public final void showNetworkError() {
        addAction(new ShowNetworkErrorCommand((byte) 0));
    }

    @Override
    public final void showPasswordField() {
        addAction(new ShowPasswordFieldCommand((byte) 0));
    }

    /**
     * ViewAction here is the nested type inherited from ViewProxy, written without the ViewProxy
     * prefix; this command holds no fields, so every instance replays the same finishLogin call.
     */
    static final class FinishLoginCommand implements ViewAction {
        private FinishLoginCommand() {
        }

        /**
         * The byte argument is unused; the constructor forwards to the private one so the proxy
         * can create the command.
         */
        FinishLoginCommand(byte b) {
            this();
        }

        /**
         * Returns false, as every command in this proxy does.
         */
        @Override
        public final boolean shouldDefer() {
            return false;
        }

        /**
         * Key 0, the same for every command here.
         */
        @Override
        public final int getKey() {
            return 0;
        }

        /**
         * Casts the given object to EmailLoginContract.View; an object of another type fails with
         * a ClassCastException.
         */
        @Override
        public final void apply(Object view) {
            ((EmailLoginContract.View) view).finishLogin();
        }
    }

    static final class ShowNetworkErrorCommand implements ViewAction {
        private ShowNetworkErrorCommand() {
        }

        ShowNetworkErrorCommand(byte b) {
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
            ((EmailLoginContract.View) view).showNetworkError();
        }
    }

    static final class ShowPasswordFieldCommand implements ViewAction {
        private ShowPasswordFieldCommand() {
        }

        ShowPasswordFieldCommand(byte b) {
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
            ((EmailLoginContract.View) view).showPasswordField();
        }
    }

    static final class ClearEmailErrorCommand implements ViewAction {
        private ClearEmailErrorCommand() {
        }

        ClearEmailErrorCommand(byte b) {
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
            ((EmailLoginContract.View) view).clearEmailError();
        }
    }

    static final class ClearPasswordErrorCommand implements ViewAction {
        private ClearPasswordErrorCommand() {
        }

        ClearPasswordErrorCommand(byte b) {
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
            ((EmailLoginContract.View) view).clearPasswordError();
        }
    }

    static final class ShowForgotPasswordCommand implements ViewAction {
        private ShowForgotPasswordCommand() {
        }

        ShowForgotPasswordCommand(byte b) {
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
            ((EmailLoginContract.View) view).showForgotPassword();
        }
    }

    static final class ShowSignUpCommand implements ViewAction {
        private ShowSignUpCommand() {
        }

        ShowSignUpCommand(byte b) {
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
            ((EmailLoginContract.View) view).showSignUp();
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
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        @Override
        public final void apply(Object view) {
            ((EmailLoginContract.View) view).hideProgress();
        }
    }

    static final class ShowErrorResCommand implements ViewAction {
        /**
         * String resource id kept as a plain int and passed through without any check.
         */
        private final int resId;

        private ShowErrorResCommand(int resId) {
            this.resId = resId;
        }

        ShowErrorResCommand(int resId, byte b) {
            this(resId);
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
            ((EmailLoginContract.View) view).showErrorResource(this.resId);
        }
    }

    static final class ShowFieldErrorCommand implements ViewAction {
        /**
         * The two ids are stored separately, and apply hands them back email first, then password.
         */
        private final int emailErrorResourceId;
        private final int passwordErrorResourceId;

        private ShowFieldErrorCommand(int emailErrorResourceId, int passwordErrorResourceId) {
            this.emailErrorResourceId = emailErrorResourceId;
            this.passwordErrorResourceId = passwordErrorResourceId;
        }

        ShowFieldErrorCommand(int emailErrorResourceId, int passwordErrorResourceId, byte b) {
            this(emailErrorResourceId, passwordErrorResourceId);
        }

        @Override
        public final boolean shouldDefer() {
            return false;
        }

        @Override
        public final int getKey() {
            return 0;
        }

        /**
         * Passes the email id first and the password id second, matching the parameter order of
         * showFieldError.
         */
        @Override
        public final void apply(Object view) {
            ((EmailLoginContract.View) view).showFieldError(this.emailErrorResourceId, this.passwordErrorResourceId);
        }
    }

    /**
     * Stateless command replaying showProgress; hideProgress has its own command, so showing and
     * hiding arrive as two separate actions.
     */
    static final class ShowProgressCommand implements ViewAction {
        private ShowProgressCommand() {
        }

        ShowProgressCommand(byte b) {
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
            ((EmailLoginContract.View) view).showProgress();
        }
    }
}
