/*
 * Contract for the terms-of-service screen: a view with two boolean setters, and an abstract
 * presenter base that tells BasePresenter its view type by passing View.class.
 */
package com.dradatro.android.common.logincomponent.termsOfService;

import app.ui.PresenterView;
import app.ui.BasePresenter;

public interface TermsOfServiceContract {
    public interface View extends PresenterView {
        void setTermsAccepted(boolean accepted);

        void setTermsDeclined(boolean declined);
    }

    public static abstract class PresenterBase extends BasePresenter<View> {
        public PresenterBase() {
            super(View.class);
        }
    }
}
