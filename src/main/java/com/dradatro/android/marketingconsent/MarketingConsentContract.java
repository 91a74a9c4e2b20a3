/*
 * Marketing consent contract: a View with accept and decline displays, a controller for show,
 * dismiss, accept, decline and the opt-in choice, and a presenter base bound to View.class.
 */
package com.dradatro.android.marketingconsent;

import app.ui.BasePresenter;
import app.ui.PresenterView;

public interface MarketingConsentContract {

    interface View extends PresenterView {

        void showAccept();

        void showDecline();
    }

    interface MarketingConsentController {

        void onShow();

        void onDismiss();

        Boolean getOptIn();

        void onAccept();

        void onDecline();

        void setOptIn(boolean optIn);
    }

    abstract class MarketingConsentAction extends BasePresenter<View> {
        public MarketingConsentAction() {
            super(View.class);
        }
    }
}
