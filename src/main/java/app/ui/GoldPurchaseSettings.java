/*
 * Holds the settings that record a gold purchase and its surroundings, each a public Pref created
 * with its value class, a storage key and a default. String entries default to null, the two
 * integer entries to 0 and the purchase-made flag to false; every instance creates its own Pref
 * objects.
 */
package app.ui;

public final class GoldPurchaseSettings {
    public Pref<String> purchasedGoldSku = new Pref<>(String.class, "PurchasedGoldSku", (String) null);
    public Pref<String> purchasedGoldTransactionId = new Pref<>(String.class, "PurchasedGoldTransactionId", (String) null);
    public Pref<Integer> purchasedGoldPageCount = new Pref<>(Integer.class, "PurchasedGoldPageCount", 0);
    public Pref<String> purchasedGoldPurchaseScreen = new Pref<>(String.class, "PurchasedGoldPurchaseScreen", (String) null);
    public Pref<String> purchasedGoldPreviousScreen = new Pref<>(String.class, "PurchasedGoldPreviousScreen", (String) null);
    public Pref<String> purchasedGoldTriggerScreen = new Pref<>(String.class, "PurchasedGoldTriggerScreen", (String) null);
    public Pref<String> purchasedGoldTrigger = new Pref<>(String.class, "PurchasedGoldTrigger", (String) null);
    public Pref<Boolean> purchasedGoldPurchaseMade = new Pref<>(Boolean.class, "PurchasedGoldPurchaseMade", Boolean.FALSE);
    /** The promotion the purchase was made under: name, version and the screen it was shown on. */
    public Pref<String> promotionName = new Pref<>(String.class, "PurchasedGoldPromotionName", (String) null);
    /**
     * The promotion entries reuse the PurchasedGold key prefix of the purchase entries above.
     */
    public Pref<Integer> promotionVersion = new Pref<>(Integer.class, "PurchasedGoldPromotionVersion", 0);
    public Pref<String> promotionContext = new Pref<>(String.class, "PurchasedGoldPromotionContext", (String) null);

    public GoldPurchaseSettings() {
    }
}
