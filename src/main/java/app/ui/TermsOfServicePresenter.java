/*
 * Presenter that relays terms-of-service button presses to its view. Accept closes the view with
 * true, decline clears the accepted state, and updateAcceptState copies the controller's flag onto
 * the view.
 */
package app.ui;

import com.dradatro.android.login.termsofservice.TermsOfServiceContract;

public final class TermsOfServicePresenter extends TermsOfServiceContract.TermsOfServiceAction {
    /**
     * Controller given at construction, separate from the base-class view that getView returns.
     */
    TermsOfServiceContract.TermsOfServiceController view;

    public TermsOfServicePresenter(TermsOfServiceContract.TermsOfServiceController termsOfServiceController) {
        this.view = termsOfServiceController;
        // reset runs inside the constructor, so creating the presenter triggers the controller's
        // reset at once.
        termsOfServiceController.reset();
    }

    @Override
    public final void destroy() {
    }

    public final void onAcceptPressed() {
        getView().close(true);
    }

    public final void onDeclinePressed() {
        getView().setAccepted(false);
    }

    public final void updateAcceptState() {
        getView().setAccepted(this.view.isAccepted());
    }
}
