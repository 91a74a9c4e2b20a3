package app.ui;

/**
 * Told when a purchase flow has finished, with its result and the purchase when one was made.
 */
public interface SetupListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
