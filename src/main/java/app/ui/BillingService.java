package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (API version 3): binds to it, checks that billing is
 * supported, queries owned purchases and product details, and finishes purchase flows. Every
 * purchase the store reports is checked against the app's public key; purchases whose signature
 * does not verify are dropped. ScreenState drives it and reads its state directly.
 */
public final class BillingService {
    static final Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    boolean debugLog = false;
    String debugTag = "IabHelper";
    boolean setupDone = false;
    boolean disposed = false;
    boolean subscriptionsSupported = false;
    boolean inAppSupported = false;
    volatile boolean asyncInProgress = false;
    private String asyncOperation = "";

    Context context;
    IInAppBillingService service;
    ServiceConnection serviceConnection;
    final String packageName;
    PurchaseRequest pendingPurchase;
    private final String publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingService(Context context, String publicKey) {
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        this.publicKey = publicKey;
    }

    /**
     * The connection to the billing service; once connected it checks billing support and tells
     * the listener how setup ended.
     */
    final class BillingConnection implements ServiceConnection {
        private final ItemListener listener;

        BillingConnection(ItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (disposed) {
                return;
            }
            logDebug("Billing service connected.");
            service = IInAppBillingService.Stub.asInterface(binder);
            try {
                int response = service.isBillingSupported(3, packageName, PurchaseType.INAPP.toString());
                if (response != ResponseCode.OK.code) {
                    setupDone = true;
                    if (listener != null) {
                        listener.onItem(new BillingResult(response, "Error checking for billing v3 support."));
                    }
                    subscriptionsSupported = false;
                    inAppSupported = false;
                    return;
                }
                inAppSupported = true;
                response = service.isBillingSupported(3, packageName, PurchaseType.SUBS.toString());
                subscriptionsSupported = response == ResponseCode.OK.code;
                setupDone = true;
            } catch (RemoteException e) {
                setupDone = true;
                if (listener != null) {
                    listener.onItem(new BillingResult(ResponseCode.IABHELPER_REMOTE_EXCEPTION));
                }
                return;
            }
            if (listener != null) {
                listener.onItem(new BillingResult(ResponseCode.OK));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logDebug("Billing service disconnected.");
            service = null;
        }
    }

    public void dispose() {
        setupDone = false;
        if (serviceConnection != null && context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // not bound
            }
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        pendingPurchase = null;
    }

    void checkNotDisposed(String operation) {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used: " + operation);
        }
    }

    private void checkSetupDone(String operation) {
        checkNotDisposed(operation);
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    synchronized void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    int getResponseCodeFromBundle(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        if (code == null) {
            return ResponseCode.OK.code;
        }
        if (code instanceof Integer) {
            return ((Integer) code).intValue();
        }
        if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        throw new RuntimeException("Unexpected type for bundle response code: " + code.getClass().getName());
    }

    /**
     * Finishes the purchase flow whose result this is. Returns false when it is not the result of
     * the pending flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        PurchaseRequest request = pendingPurchase;
        if (request == null || requestCode != request.requestCode) {
            return false;
        }
        checkSetupDone("handleActivityResult");
        flagEndAsync();
        pendingPurchase = null;
        SetupListener listener = request.listener;
        if (data == null) {
            finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_BAD_RESPONSE), null);
            return true;
        }
        Object codeValue = data.getExtras() == null ? null : data.getExtras().get(RESPONSE_CODE);
        int responseCode;
        if (codeValue == null) {
            responseCode = ResponseCode.OK.code;
        } else if (codeValue instanceof Integer) {
            responseCode = ((Integer) codeValue).intValue();
        } else if (codeValue instanceof Long) {
            responseCode = (int) ((Long) codeValue).longValue();
        } else {
            finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_BAD_RESPONSE), null);
            return true;
        }
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        if (resultCode == Activity.RESULT_OK && responseCode == ResponseCode.OK.code) {
            if (purchaseData == null || signature == null) {
                finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_UNKNOWN_ERROR), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(request.type, purchaseData, signature);
            } catch (JSONException e) {
                Log.e(debugTag, "Failed to parse purchase data.", e);
                finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_BAD_RESPONSE), null);
                return true;
            }
            if (!verifyPurchase(purchaseData, signature)) {
                finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_VERIFICATION_FAILED.code,
                        "Signature verification failed for sku " + purchase.sku), purchase);
                return true;
            }
            finishPurchase(listener, new BillingResult(ResponseCode.OK.code, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            finishPurchase(listener, new BillingResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_USER_CANCELLED), null);
        } else {
            finishPurchase(listener, new BillingResult(ResponseCode.IABHELPER_UNKNOWN_PURCHASE_RESPONSE), null);
        }
        return true;
    }

    private static void finishPurchase(SetupListener listener, BillingResult result, Purchase purchase) {
        if (listener != null) {
            listener.onPurchaseFinished(result, purchase);
        }
    }

    /**
     * Queries, off the main thread, the owned purchases and the details of the given products;
     * the listener is told on the main thread.
     */
    public void queryInventoryAsync(final List<String> itemSkus, final List<String> subscriptionSkus,
            final ResultListener listener) {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BillingResult result = new BillingResult(ResponseCode.OK.code, "Inventory refresh successful.");
                Inventory inventory = null;
                try {
                    inventory = queryInventory(itemSkus, subscriptionSkus);
                } catch (BillingException e) {
                    result = e.result;
                }
                flagEndAsync();
                final BillingResult finalResult = result;
                final Inventory finalInventory = inventory;
                if (!disposed && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(finalResult, finalInventory);
                        }
                    });
                }
            }
        }).start();
    }

    private Inventory queryInventory(List<String> itemSkus, List<String> subscriptionSkus) throws BillingException {
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        try {
            int response = queryPurchases(inventory, PurchaseType.INAPP);
            if (response != ResponseCode.OK.code) {
                throw new BillingException(response, "Error refreshing inventory (querying owned items).");
            }
            response = querySkuDetails(PurchaseType.INAPP, inventory, itemSkus);
            if (response != ResponseCode.OK.code) {
                throw new BillingException(response, "Error refreshing inventory (querying prices of items).");
            }
            if (subscriptionsSupported) {
                response = queryPurchases(inventory, PurchaseType.SUBS);
                if (response != ResponseCode.OK.code) {
                    throw new BillingException(response, "Error refreshing inventory (querying owned subscriptions).");
                }
                response = querySkuDetails(PurchaseType.SUBS, inventory, subscriptionSkus);
                if (response != ResponseCode.OK.code) {
                    throw new BillingException(response, "Error refreshing inventory (querying prices of subscriptions).");
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new BillingException(ResponseCode.IABHELPER_REMOTE_EXCEPTION.code,
                    "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new BillingException(ResponseCode.IABHELPER_BAD_RESPONSE.code,
                    "Error parsing JSON response while refreshing inventory.");
        }
    }

    private int queryPurchases(Inventory inventory, PurchaseType type) throws RemoteException, JSONException {
        String continueToken = null;
        do {
            IInAppBillingService billing = service;
            if (billing == null) {
                return ResponseCode.IABHELPER_DISPOSED.code;
            }
            Bundle ownedItems = billing.getPurchases(3, packageName, type.toString(), continueToken);
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != ResponseCode.OK.code) {
                return response;
            }
            if (!ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
                    || !ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST)) {
                return ResponseCode.IABHELPER_BAD_RESPONSE.code;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            for (int i = 0; i < purchaseDataList.size(); i++) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                if (verifyPurchase(purchaseData, signature)) {
                    Purchase purchase = new Purchase(type, purchaseData, signature);
                    if (!TextUtils.isEmpty(purchase.purchaseToken)) {
                        inventory.purchaseMap.put(purchase.sku, purchase);
                    }
                } else {
                    Log.w(debugTag, "Purchase signature verification **FAILED**. Not adding item.");
                }
            }
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
        return ResponseCode.OK.code;
    }

    private int querySkuDetails(PurchaseType type, Inventory inventory, List<String> moreSkus)
            throws RemoteException, JSONException {
        ArrayList<String> skuList = new ArrayList<>();
        for (Purchase purchase : inventory.purchaseMap.values()) {
            if (purchase.itemType == type && !skuList.contains(purchase.sku)) {
                skuList.add(purchase.sku);
            }
        }
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        if (skuList.isEmpty()) {
            return ResponseCode.OK.code;
        }
        // The service answers at most 20 products per request.
        for (int start = 0; start < skuList.size(); start += 20) {
            IInAppBillingService billing = service;
            if (billing == null) {
                return ResponseCode.IABHELPER_DISPOSED.code;
            }
            Bundle query = new Bundle();
            query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST,
                    new ArrayList<>(skuList.subList(start, Math.min(start + 20, skuList.size()))));
            Bundle details = billing.getSkuDetails(3, packageName, type.toString(), query);
            if (!details.containsKey(RESPONSE_GET_SKU_DETAILS_LIST)) {
                int response = getResponseCodeFromBundle(details);
                return response != ResponseCode.OK.code ? response : ResponseCode.IABHELPER_BAD_RESPONSE.code;
            }
            for (String json : details.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST)) {
                SkuDetails skuDetails = new SkuDetails(json);
                inventory.skuDetailsMap.put(skuDetails.productId, skuDetails);
            }
        }
        return ResponseCode.OK.code;
    }

    /**
     * Checks the store's SHA1withRSA signature of the purchase data against the app's public key.
     * Missing data, key or signature never verify.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            Log.e(debugTag, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(debugTag, "Purchase verification failed.", e);
            return false;
        }
    }

    private void logDebug(String message) {
        if (debugLog) {
            Log.d(debugTag, message);
        }
    }

    private static final class BillingException extends Exception {
        final BillingResult result;

        BillingException(int response, String message) {
            super(message);
            this.result = new BillingResult(response, message);
        }
    }
}
