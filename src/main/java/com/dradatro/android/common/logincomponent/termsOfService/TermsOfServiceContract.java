package com.dradatro.android.common.logincomponent.termsOfService;

import mvp.BaseView;
import internal.MvpPresenter;

public interface TermsOfServiceContract {
    public interface View extends BaseView {
        void setTermsAccepted(boolean accepted);

        void setTermsDeclined(boolean declined);
    }

    public static abstract class PresenterBase extends MvpPresenter<View> {
        public PresenterBase() {
            super(View.class);
        }
    }
}
