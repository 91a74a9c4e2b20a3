/*
 * Persists a purchased flag and a price string for each SKU in the default SharedPreferences,
 * under the keys iap.<sku> and iap.price.<sku>. Writes use commit, so they are stored
 * synchronously, and every accessor is synchronized on the instance.
 */
package com.dradatro.android.sixpack.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BillingStore {
    private static final String PREFIX_STATE = "iap.";
    private static final String PREFIX_PRICE = "iap.price.";

    private volatile SharedPreferences sharedPrefs;
    private static BillingStore instance;

    public static BillingStore getInstance(final Context context) {
        // The first caller's context decides which preferences are used; once the instance exists,
        // later contexts are ignored.
        if (instance == null) {
            instance = new BillingStore(context);
        }

        return instance;
    }

    public BillingStore(final Context context) {
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public synchronized void setProductIsPurchased(String id, boolean isPurchased) {
        if (id != null)
            sharedPrefs.edit().putBoolean(PREFIX_STATE + id, isPurchased).commit();
    }

    public synchronized boolean isProductPurchased(String id) {
        // A null id reads as not purchased, and the setters ignore a null id.
        if (id != null)
            return sharedPrefs.getBoolean(PREFIX_STATE + id, false);
        else
            return false;
    }

    public synchronized void setProductPriceInfo(String productId, String priceInfo) {
        if (productId != null)
            this.sharedPrefs.edit().putString(PREFIX_PRICE + productId, priceInfo).commit();
    }

    public synchronized String getProductPriceInfo(String productId) {
        if (productId != null)
            return this.sharedPrefs.getString(PREFIX_PRICE + productId, null);
        else
            return null;
    }

}
