package app;

import app.ui.GoldPurchaseSettings;

/**
 * Clears what the app keeps for the user who just logged out: the details stored with the last
 * gold purchase, so that the next user does not inherit them.
 */
public final class LogoutHelper {

    private LogoutHelper() {
    }

    public static void clear() {
        GoldPurchaseSettings settings = new GoldPurchaseSettings();
        settings.purchasedGoldSku.set(null);
        settings.purchasedGoldTransactionId.set(null);
        settings.purchasedGoldPageCount.set(0);
        settings.purchasedGoldPurchaseScreen.set(null);
        settings.purchasedGoldPreviousScreen.set(null);
        settings.purchasedGoldTriggerScreen.set(null);
        settings.purchasedGoldTrigger.set(null);
        settings.purchasedGoldPurchaseMade.set(Boolean.FALSE);
    }
}
