/*
 * Shared stateless RxJava Action that logs, under the interactor's tag, that the marketing-consent
 * post completed.
 */
package app.ui;

final class ConsentCompletedAction implements io.reactivex.functions.Action {
    public static final ConsentCompletedAction INSTANCE = new ConsentCompletedAction();

    private ConsentCompletedAction() {
    }

    @Override
    public final void run() {
        Logger.tagged(MarketingConsentInteractor.getTag()).info("postMarketingConsent completed");
    }
}
