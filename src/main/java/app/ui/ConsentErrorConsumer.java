/*
 * Shared stateless listener that casts the value it receives to a Throwable and logs it as a
 * failed marketing-consent post.
 */
package app.ui;

final class ConsentErrorConsumer<T> implements ChangeListener {
    public static final ConsentErrorConsumer INSTANCE = new ConsentErrorConsumer();

    private ConsentErrorConsumer() {
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Throwable fails this cast.
        Throwable error = (Throwable) value;
        Logger.tagged(MarketingConsentInteractor.getTag()).error(error, "postMarketingConsent failed");
    }
}
