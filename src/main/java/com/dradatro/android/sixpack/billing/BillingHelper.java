/*
 * Wraps IabHelper for in-app purchases of a fixed list of SKUs and mirrors their state into
 * BillingStore. onCreate must run first: it builds the helper and starts setup. The setup result,
 * in onIabSetupFinished, enables billing and starts an inventory query. onQueryInventoryFinished
 * syncs each SKU's purchased flag and price. purchase launches a flow whose result returns through
 * onActivityResult into onIabPurchaseFinished. Changes are announced by a local broadcast on
 * INTENT_ACTION_UPDATE plus notifySessionChanged, and after onDestroy every callback does nothing.
 */
package com.dradatro.android.sixpack.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.github.jberkel.pay.me.IabHelper;
import com.github.jberkel.pay.me.IabResult;
import com.github.jberkel.pay.me.listener.OnIabPurchaseFinishedListener;
import com.github.jberkel.pay.me.listener.OnIabSetupFinishedListener;
import com.github.jberkel.pay.me.listener.QueryInventoryFinishedListener;
import com.github.jberkel.pay.me.model.Inventory;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.github.jberkel.pay.me.model.SkuDetails;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.sixpack.tracking.SixpackTrackerProvider;

import java.util.Arrays;

public class BillingHelper implements OnIabPurchaseFinishedListener, OnIabSetupFinishedListener, QueryInventoryFinishedListener {

    private static final String TAG = "BillingHelper";

    /**
     * isSetupFinished becomes true once setup answers, even when it fails; isEnabled is true only
     * after a successful setup result.
     */
    private boolean isSetupFinished = false;
    private boolean isEnabled = false;

    private IabHelper iabHelper;

    /**
     * onActivityResult matches this request code to recognise the results of this helper's
     * purchase flows.
     */
    private final static int REQUEST_CODE_PURCHASE = 112;

    public static final String INTENT_ACTION_UPDATE = "billing-update";
    public static final String INTENT_EXTRA_NEW_PURCHASE = "newPurchase";
    public static final String INTENT_EXTRA_UPDATE_PURCHASE = "updatePurchase";

    /**
     * This payload is sent with every purchase and checked in onIabPurchaseFinished, which ignores
     * purchases that carry any other payload.
     */
    private final static String DEVELOPER_PAYLOAD = "RunAndRun";

    /**
     * Set in onCreate and cleared in onDestroy; every callback checks it, so results that arrive
     * after onDestroy change nothing.
     */
    private volatile boolean isAlive = false;
    private final String[] productSkus;
    /**
     * Holds the application context, which later callbacks use for BillingStore and broadcasts, so
     * the caller's component is not kept.
     */
    private Context context;

    public BillingHelper(String[] productSkus) {
        this.productSkus = productSkus;
    }

    public boolean purchase(Activity activity, String productSKU) {
        boolean started = false;

        // Returns false without trying when setup has not finished or has failed; an exception
        // from launchPurchaseFlow also leaves the result false.
        if (isSetupFinished && isEnabled) {
            try {
                iabHelper.launchPurchaseFlow(activity, productSKU, ItemType.INAPP, REQUEST_CODE_PURCHASE, this, DEVELOPER_PAYLOAD);
                started = true;
            } catch (Exception e) {
                // purchase flow could not be started
            }
        }

        return started;
    }

    public void onCreate(final Context context) {
        this.context = context.getApplicationContext();
        final String key = ApplicationStatus.getInstance().getProjectConfiguration().getLicensingKey();
        iabHelper = new IabHelper(context, key);
        iabHelper.enableDebugLogging(false);
        // isAlive must be true before startSetup, or onIabSetupFinished would ignore the result.
        isAlive = true;
        iabHelper.startSetup(this);
    }

    public void onDestroy() {
        isAlive = false;
        if (iabHelper != null) {
            iabHelper.dispose();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only results with this helper's request code are forwarded, and only while it is alive
        // and enabled; all other results are ignored here.
        if (isAlive
                && requestCode == REQUEST_CODE_PURCHASE
                && iabHelper != null
                && isEnabled) {
            try {
                iabHelper.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                AppLog.error(TAG, "BillingHelper::onActivityResult failed", e);
            }
        }
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (isAlive) {
            isSetupFinished = true;
            // A null result counts as a failure, so billing stays disabled and no inventory query
            // is made.
            isEnabled = (result != null && result.isSuccess());

            if (isEnabled) {
                try {
                    iabHelper.queryInventoryAsync(true, Arrays.asList(productSkus), null, this);
                } catch (Exception e) {
                    AppLog.error(TAG, "BillingHelper::queryInventoryAsync failed", e);
                }
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (isAlive && result != null && result.isSuccess() && inventory != null) {
            for (String productSku : productSkus) {
                final Purchase purchase = inventory.getPurchase(productSku);
                // Only the PURCHASED state counts; a missing purchase or any other state is
                // treated as not purchased.
                final boolean isPurchased = ((purchase != null) && (purchase.getState() == Purchase.State.PURCHASED)) ? true : false;

                final boolean wasPurchased = BillingStore.getInstance(context).isProductPurchased(productSku);
                BillingStore.getInstance(context).setProductIsPurchased(productSku, isPurchased);
                // Example: a stored false with a current state of PURCHASED stores true,
                // broadcasts updatePurchase=true and notifies the session change; if the old and
                // new values are equal, nothing is sent.
                if (wasPurchased != isPurchased) {
                    final Intent intent = new Intent(INTENT_ACTION_UPDATE);
                    intent.putExtra(INTENT_EXTRA_UPDATE_PURCHASE, isPurchased);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    ApplicationStatus.getInstance().getProjectConfiguration().notifySessionChanged(context);
                }

                if (!isPurchased) {
                    // get and save product price information
                    SkuDetails skuDetails = inventory.getSkuDetails(productSku);

                    if (skuDetails == null) {
                        // The return leaves the whole method, so SKUs listed after one without
                        // details are not processed in this pass.
                        return;
                    }

                    BillingStore.getInstance(context).setProductPriceInfo(productSku, skuDetails.getPrice());
                }
            }
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (isAlive && result != null && purchase != null) {
            if (!purchase.getDeveloperPayload().equals(DEVELOPER_PAYLOAD)) {
                return;
            }

            final String productSku = purchase.getSku();
            final boolean isPurchased = ((purchase.getState() == Purchase.State.PURCHASED)) ? true : false;

            if (isPurchased) {
                SixpackTrackerProvider.getSixpackTracker2().reportPurchase(context, null);
            }

            // A state other than PURCHASED still stores false for the SKU, but it sends no
            // tracking and no broadcast.
            BillingStore.getInstance(context).setProductIsPurchased(productSku, isPurchased);

            if (isPurchased) {
                final Intent intent = new Intent(INTENT_ACTION_UPDATE);
                intent.putExtra(INTENT_EXTRA_NEW_PURCHASE, true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                ApplicationStatus.getInstance().getProjectConfiguration().notifySessionChanged(context);
            }
        }
    }

    public boolean isEnabled() {
        return isEnabled && isAlive;
    }

}
