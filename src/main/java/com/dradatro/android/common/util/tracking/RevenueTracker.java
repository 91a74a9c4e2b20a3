package com.dradatro.android.common.util.tracking;

import app.ui.AnalyticsParam;
import app.ui.ApmUtils;

/**
 * Reports the revenue of a store purchase (product, currency and price) to the app's analytics.
 */
public final class RevenueTracker {

    private static final RevenueTracker instance = new RevenueTracker();

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        return instance;
    }

    public void trackPurchase(String sku, String currencyCode, double price) {
        ApmUtils.recordEvent("revenue",
                new AnalyticsParam("sku", sku),
                new AnalyticsParam("currency", currencyCode),
                new AnalyticsParam("price", Double.valueOf(price)));
    }
}
