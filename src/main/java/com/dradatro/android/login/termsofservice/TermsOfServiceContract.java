/*
 * Terms-of-service contract: the View that presenters drive, a controller exposing isAccepted and
 * reset, and a presenter base that passes View.class to BasePresenter.
 */
package com.dradatro.android.login.termsofservice;

import app.ui.BasePresenter;
import app.ui.PresenterView;

public interface TermsOfServiceContract {

    interface View extends PresenterView {
        void setAccepted(boolean accepted);

        void setFlag(boolean flag);
    }

    interface TermsOfServiceController {
        boolean isAccepted();

        void reset();
    }

    abstract class TermsOfServiceAction extends BasePresenter<View> {
        public TermsOfServiceAction() {
            super(View.class);
        }
    }
}
