/*
 * Queues TermsOfServiceContract.View calls for later delivery. Each setter wraps its boolean in a
 * small command object and hands it to ViewProxy.addAction. The command's apply later casts the
 * target view and repeats the same setter with the stored value. The proxy names itself as target
 * through getTarget. Both commands report key 0 and no deferral, and how addAction uses those is
 * decided by ViewProxy.
 */
package com.dradatro.android.common.logincomponent.termsOfService;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class TermsOfServiceContract$ViewViewProxy extends ViewProxy implements TermsOfServiceContract.View {
    /**
     * Holds one setTermsAccepted argument until apply replays it on a real view; apply throws
     * ClassCastException if given anything that is not a TermsOfServiceContract.View.
     */
    static final class TermsAcceptedCommand implements ViewAction {
        private final boolean accepted;

        private TermsAcceptedCommand(boolean accepted) {
            this.accepted = accepted;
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
            ((TermsOfServiceContract.View) view).setTermsAccepted(this.accepted);
        }
    }

    static final class TermsDeclinedCommand implements ViewAction {
        private final boolean declined;

        private TermsDeclinedCommand(boolean declined) {
            this.declined = declined;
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
            ((TermsOfServiceContract.View) view).setTermsDeclined(this.declined);
        }
    }

    @Override
    public final void setTermsDeclined(boolean declined) {
        addAction(new TermsDeclinedCommand(declined));
    }

    @Override
    public final void setTermsAccepted(boolean accepted) {
        addAction(new TermsAcceptedCommand(accepted));
    }

    @Override
    public final Object getTarget() {
        return this;
    }
}
