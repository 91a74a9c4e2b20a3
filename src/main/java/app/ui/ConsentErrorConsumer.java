package app.ui;

final class ConsentErrorConsumer<T> implements ChangeListener {
    public static final ConsentErrorConsumer INSTANCE = new ConsentErrorConsumer();

    private ConsentErrorConsumer() {
    }

    @Override
    public final void onChanged(Object e) {
        Throwable th = (Throwable) e;
        MarketingConsentInteractor.Companion companion = MarketingConsentInteractor.Companion;
        Logger.tagged(MarketingConsentInteractor.getTag()).error(th, "postMarketingConsent failed");
    }
}
