package com.github.jberkel.pay.me;

/**
 * Test-only switch of the billing stand-in: the products named here are reported as owned by the
 * inventory the app queries. The app itself never sets it; tests of paid paths call own() first and
 * reset() when done.
 */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void own(String sku) {
        IabHelper.ownedInTests.add(sku);
    }

    public static void reset() {
        IabHelper.ownedInTests.clear();
    }
}
