/*
 * Presenter that asks its controller whether subsequent marketing consent exists and reports the
 * answer to its view.
 */
package app.ui;

import com.dradatro.android.marketingconsent.MarketingConsentContract;

public final class LoginMarketingConsentPresenter extends MarketingConsentContract.MarketingConsentAction {
    MarketingConsentContract.MarketingConsentController interactor;

    public LoginMarketingConsentPresenter(MarketingConsentContract.MarketingConsentController interactor) {
        super();

        this.interactor = interactor;

        // The controller's onDismiss runs once, during construction.
        this.interactor.onDismiss();
    }

    public final void checkConsent() {
        if (this.interactor.hasSubsequentConsent()) {
            getView().onSubsequentConsentGiven();
        } else {
            getView().onSubsequentConsentMissing();
        }
    }

    /**
     * Holds nothing to release on destroy.
     */
    @Override
    public final void destroy() {
    }
}
