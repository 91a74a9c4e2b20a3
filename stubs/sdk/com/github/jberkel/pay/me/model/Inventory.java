// Stand-in for the pay-me billing library's Inventory. The billing stand-in always hands out an empty
// one: no owned items, no product details (tests alone may add owned items, see IabHelper).
package com.github.jberkel.pay.me.model;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }
}
