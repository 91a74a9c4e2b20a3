// Stand-in for the pay-me in-app billing helper (com.github.jberkel.pay.me:library, not served by any
// registry). It talks to no billing service and answers unpaid: setup succeeds, the inventory holds
// no purchase and no product, and every purchase flow ends as cancelled by the user. Only test code
// (src/test, same package) may add owned products through ownedInTests; nothing in the app does.
package com.github.jberkel.pay.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.github.jberkel.pay.me.listener.OnIabPurchaseFinishedListener;
import com.github.jberkel.pay.me.listener.OnIabSetupFinishedListener;
import com.github.jberkel.pay.me.listener.QueryInventoryFinishedListener;
import com.github.jberkel.pay.me.model.Inventory;
import com.github.jberkel.pay.me.model.ItemType;

import com.github.jberkel.pay.me.model.Purchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    static final Set<String> ownedInTests = new HashSet<>();

    private boolean setupDone;
    private boolean disposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        setupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
    }

    public void launchPurchaseFlow(Activity act, String sku, ItemType itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone();
        if (listener != null) {
            listener.onIabPurchaseFinished(
                    new IabResult(IabResult.BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
            List<String> moreSubsSkus, QueryInventoryFinishedListener listener) {
        checkSetupDone();
        if (listener != null) {
            listener.onQueryInventoryFinished(
                    new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory());
        }
    }

    private static Inventory inventory() {
        Inventory inventory = new Inventory();
        for (String sku : ownedInTests) {
            inventory.addPurchase(new Purchase(ItemType.INAPP, sku, Purchase.State.PURCHASED, null));
        }
        return inventory;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone() {
        checkNotDisposed();
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }
}
