package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps, per SKU, what the store reported: the purchase (token, order id, payload, time and the
 * time zone offset at purchase), the product's price details, and whether the backend has
 * verified the purchase. Stored in the default SharedPreferences under keys prefixed with "iap.".
 */
public final class PurchaseHelper {
    public static PurchaseHelper instance;

    private static final String PREFIX_TOKEN = "iap.token.";
    private static final String PREFIX_ORDER_ID = "iap.order.id.";
    private static final String PREFIX_PAYLOAD = "iap.payload.";
    private static final String PREFIX_PURCHASED_AT = "iap.purchased.at.";
    private static final String PREFIX_TIMEZONE_OFFSET = "iap.purchased.at.timezone.offset.";
    private static final String PREFIX_PRICE = "iap.price.";
    private static final String PREFIX_CURRENCY = "iap.currency.";
    private static final String PREFIX_PRICE_MICROS = "iap.price.micros.";
    private static final String PREFIX_VERIFIED = "iap.verified.";
    private static final String PREFIX_VERIFIED_AT = "iap.verified.at.";

    public final SharedPreferences prefs;

    public PurchaseHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public synchronized void addPurchase(String sku, long purchaseTime, int timezoneOffsetSeconds, String purchaseToken,
            String developerPayload, String orderId) {
        if (sku == null) {
            return;
        }
        prefs.edit()
                .putString(PREFIX_TOKEN + sku, purchaseToken)
                .putString(PREFIX_PAYLOAD + sku, developerPayload)
                .putString(PREFIX_ORDER_ID + sku, orderId)
                .putLong(PREFIX_PURCHASED_AT + sku, purchaseTime)
                .putInt(PREFIX_TIMEZONE_OFFSET + sku, timezoneOffsetSeconds)
                .commit();
    }

    public synchronized void removePurchase(String sku) {
        if (sku == null) {
            return;
        }
        prefs.edit()
                .remove(PREFIX_TOKEN + sku)
                .remove(PREFIX_PAYLOAD + sku)
                .remove(PREFIX_ORDER_ID + sku)
                .remove(PREFIX_PURCHASED_AT + sku)
                .remove(PREFIX_TIMEZONE_OFFSET + sku)
                .remove(PREFIX_VERIFIED + sku)
                .remove(PREFIX_VERIFIED_AT + sku)
                .commit();
    }

    /**
     * The stored purchase token of the SKU, or null when none is stored.
     */
    public synchronized String getPurchase(String sku) {
        return getPurchaseToken(sku);
    }

    public synchronized boolean isPurchased(String sku) {
        return getPurchaseToken(sku) != null;
    }

    public synchronized String getPurchaseToken(String sku) {
        return sku == null ? null : prefs.getString(PREFIX_TOKEN + sku, null);
    }

    public synchronized String getOrderId(String sku) {
        return sku == null ? null : prefs.getString(PREFIX_ORDER_ID + sku, null);
    }

    public synchronized void setSkuDetails(String sku, String price, String currencyCode, long priceAmountMicros) {
        if (sku == null) {
            return;
        }
        prefs.edit()
                .putString(PREFIX_PRICE + sku, price)
                .putString(PREFIX_CURRENCY + sku, currencyCode)
                .putLong(PREFIX_PRICE_MICROS + sku, priceAmountMicros)
                .commit();
    }

    public synchronized String getPriceString(String sku) {
        return sku == null ? null : prefs.getString(PREFIX_PRICE + sku, null);
    }

    public synchronized long getPriceMicros(String sku) {
        return sku == null ? 0L : prefs.getLong(PREFIX_PRICE_MICROS + sku, 0L);
    }

    /**
     * The stored currency code of the SKU's price; empty when none is stored.
     */
    public synchronized String getCurrency(String sku) {
        return sku == null ? "" : prefs.getString(PREFIX_CURRENCY + sku, "");
    }

    public synchronized void recordVerification(String sku, boolean verified, long time) {
        if (sku == null) {
            return;
        }
        prefs.edit()
                .putBoolean(PREFIX_VERIFIED + sku, verified)
                .putLong(PREFIX_VERIFIED_AT + sku, time)
                .commit();
    }

    public synchronized boolean isVerified(String sku) {
        return sku != null && prefs.getBoolean(PREFIX_VERIFIED + sku, false);
    }
}
