// Stand-in for the Play Store's in-app billing service (API version 3), the binder that the store
// hands to an app binding com.android.vending.billing.InAppBillingService.BIND. No store runs here;
// the host's device (the tests' and the start command's process start) binds this one. It answers
// as the store does for a user who has bought nothing: billing supported for in-app products and
// subscriptions, nothing owned, the products asked for without a purchase, and every buy answered
// ERROR (the purchase does not go through). Nothing can be bought or owned through it.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public final class InAppBillingService extends IInAppBillingService.Stub {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ERROR = 6;
    private static final int ITEM_NOT_OWNED = 8;

    private static boolean supported(int apiVersion, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type));
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return supported(apiVersion, type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (!supported(apiVersion, type)) {
            return response(BILLING_UNAVAILABLE);
        }
        if (skus == null) {
            return response(DEVELOPER_ERROR);
        }
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"type\":" + JSONObject.quote(type) + "}");
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(supported(apiVersion, type) ? ERROR : BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        if (!supported(apiVersion, type)) {
            return response(BILLING_UNAVAILABLE);
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return apiVersion >= 3 ? ITEM_NOT_OWNED : BILLING_UNAVAILABLE;
    }
}
