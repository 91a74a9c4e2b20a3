/*
 * Contract for the updated-terms prompt: a View with show, dismiss and decline calls plus flag and
 * acceptance setters, and an abstract presenter bound to View.class that subclasses complete with
 * decline, dismiss, prompt, accept and reset handlers.
 */
package com.dradatro.android.login.termsofservice.updatedtermsofservice;

import app.ui.BasePresenter;
import app.ui.PresenterView;

public interface UpdatedTermsOfServiceContract {

    interface View extends PresenterView {
        void showPrompt();

        void setUpdatedFlag(boolean updatedFlag);

        void setAccepted(boolean accepted);

        void dismissPrompt();

        void declinePrompt();
    }

    abstract class UpdatedTermsOfServiceAction extends BasePresenter<View> {
        public UpdatedTermsOfServiceAction() {
            super(View.class);
        }

        public abstract void onDecline();

        public abstract void onDismiss();

        public abstract void onPrompt();

        public abstract void onAccept();

        public abstract void onReset();
    }
}
