package app.ui;

/**
 * State of the current visit to the Gold purchase screen, and the stored details of the last
 * Gold purchase.
 */
public final class GoldSession {
    private static GoldSession instance;

    private final GoldPageState pageState = new GoldPageState();
    private final GoldPurchaseSettings purchaseSettings = new GoldPurchaseSettings();

    private GoldSession() {
    }

    public static synchronized GoldSession instance() {
        if (instance == null) {
            instance = new GoldSession();
        }
        return instance;
    }

    public GoldPageState pageState() {
        return pageState;
    }

    public GoldPurchaseSettings purchaseSettings() {
        return purchaseSettings;
    }

    /**
     * Ends the visit: the page count and the purchase screen start over; where the screen was
     * opened from and its trigger stay until the next visit sets them.
     */
    public void resetState() {
        pageState.pageCount.set(0);
        pageState.purchaseScreen.set(pageState.previousScreen.get());
    }
}
