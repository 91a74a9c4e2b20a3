package com.dradatro.android.common.logincomponent.email;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

import mvp.BaseView;

public class EmailLoginContract$ViewViewProxy extends ViewProxy implements EmailLoginContract.View {
    @Override
    public final BaseView getView() {
        return this;
    }

    @Override
    public final void showFieldError(int emailErrorResourceId, int passwordErrorResourceId) {
        dispatch(new ShowFieldErrorCommand(emailErrorResourceId, passwordErrorResourceId, (byte) 0));
    }

    @Override
    public final void showErrorResource(int errorResourceId) {
        dispatch(new ShowErrorResCommand(errorResourceId, (byte) 0));
    }

    @Override
    public final void clearEmailError() {
        dispatch(new ClearEmailErrorCommand((byte) 0));
    }

    @Override
    public final void clearPasswordError() {
        dispatch(new ClearPasswordErrorCommand((byte) 0));
    }

    @Override
    public final void showForgotPassword() {
        dispatch(new ShowForgotPasswordCommand((byte) 0));
    }

    @Override
    public final void showSignUp() {
        dispatch(new ShowSignUpCommand((byte) 0));
    }

    @Override
    public final void showProgress() {
        dispatch(new ShowProgressCommand((byte) 0));
    }

    @Override
    public final void hideProgress() {
        dispatch(new HideProgressCommand((byte) 0));
    }

    @Override
    public final void finishLogin() {
        dispatch(new FinishLoginCommand((byte) 0));
    }

    @Override
    public final void showNetworkError() {
        dispatch(new ShowNetworkErrorCommand((byte) 0));
    }

    @Override
    public final void showPasswordField() {
        dispatch(new ShowPasswordFieldCommand((byte) 0));
    }

    static final class FinishLoginCommand implements ViewCommand {
        private FinishLoginCommand() {
        }

        FinishLoginCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).finishLogin();
        }
    }

    static final class ShowNetworkErrorCommand implements ViewCommand {
        private ShowNetworkErrorCommand() {
        }

        ShowNetworkErrorCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showNetworkError();
        }
    }

    static final class ShowPasswordFieldCommand implements ViewCommand {
        private ShowPasswordFieldCommand() {
        }

        ShowPasswordFieldCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showPasswordField();
        }
    }

    static final class ClearEmailErrorCommand implements ViewCommand {
        private ClearEmailErrorCommand() {
        }

        ClearEmailErrorCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).clearEmailError();
        }
    }

    static final class ClearPasswordErrorCommand implements ViewCommand {
        private ClearPasswordErrorCommand() {
        }

        ClearPasswordErrorCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).clearPasswordError();
        }
    }

    static final class ShowForgotPasswordCommand implements ViewCommand {
        private ShowForgotPasswordCommand() {
        }

        ShowForgotPasswordCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showForgotPassword();
        }
    }

    static final class ShowSignUpCommand implements ViewCommand {
        private ShowSignUpCommand() {
        }

        ShowSignUpCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showSignUp();
        }
    }

    static final class HideProgressCommand implements ViewCommand {
        private HideProgressCommand() {
        }

        HideProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).hideProgress();
        }
    }

    static final class ShowErrorResCommand implements ViewCommand {
        private final int resId;

        private ShowErrorResCommand(int resId) {
            this.resId = resId;
        }

        ShowErrorResCommand(int resId, byte b) {
            this(resId);
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showErrorResource(this.resId);
        }
    }

    static final class ShowFieldErrorCommand implements ViewCommand {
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
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showFieldError(this.emailErrorResourceId, this.passwordErrorResourceId);
        }
    }

    static final class ShowProgressCommand implements ViewCommand {
        private ShowProgressCommand() {
        }

        ShowProgressCommand(byte b) {
            this();
        }

        @Override
        public final boolean isSticky() {
            return false;
        }

        @Override
        public final int getType() {
            return 0;
        }

        @Override
        public final void execute(Object view) {
            ((EmailLoginContract.View) view).showProgress();
        }
    }
}
