package app.ui;

/**
 * Preferences describing the last gold purchase; every string key defaults to null, the page count
 * to 0 and the purchase-made flag to false.
 */
public final class GoldPurchaseSettings {
    public Pref<String> purchasedGoldSku = new Pref<>(String.class, "PurchasedGoldSku", null);
    public Pref<String> purchasedGoldTransactionId = new Pref<>(String.class, "PurchasedGoldTransactionId", null);
    public Pref<Integer> purchasedGoldPageCount = new Pref<>(Integer.class, "PurchasedGoldPageCount", 0);
    public Pref<String> purchasedGoldPurchaseScreen = new Pref<>(String.class, "PurchasedGoldPurchaseScreen", null);
    public Pref<String> purchasedGoldPreviousScreen = new Pref<>(String.class, "PurchasedGoldPreviousScreen", null);
    public Pref<String> purchasedGoldTriggerScreen = new Pref<>(String.class, "PurchasedGoldTriggerScreen", null);
    public Pref<String> purchasedGoldTrigger = new Pref<>(String.class, "PurchasedGoldTrigger", null);
    public Pref<Boolean> purchasedGoldPurchaseMade = new Pref<>(Boolean.class, "PurchasedGoldPurchaseMade", Boolean.FALSE);

    public GoldPurchaseSettings() {
    }
}
