package com.dradatro.android.common.logincomponent.termsOfService;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

import mvp.BaseView;

public class TermsOfServiceContract$ViewViewProxy extends ViewProxy implements TermsOfServiceContract.View {
    static final class TermsAcceptedCommand implements ViewCommand {
        private final boolean accepted;

        private TermsAcceptedCommand(boolean accepted) {
            this.accepted = accepted;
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
            ((View) view).setTermsAccepted(this.accepted);
        }
    }

    static final class TermsDeclinedCommand implements ViewCommand {
        private final boolean declined;

        private TermsDeclinedCommand(boolean declined) {
            this.declined = declined;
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
            ((View) view).setTermsDeclined(this.declined);
        }
    }

    @Override
    public final void setTermsDeclined(boolean declined) {
        dispatch(new TermsDeclinedCommand(declined));
    }

    @Override
    public final void setTermsAccepted(boolean accepted) {
        dispatch(new TermsAcceptedCommand(accepted));
    }

    @Override
    public final BaseView getView() {
        return this;
    }
}
