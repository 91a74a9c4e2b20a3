package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * What the store reported for the queried products: their details (price, currency) and the
 * purchases the user owns, each keyed by SKU.
 */
public final class Inventory {
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public final Map<String, Purchase> purchaseMap = new HashMap<>();
}
