package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the purchase data JSON and its signature.
 */
public final class Purchase {
    public enum PurchaseState {
        PURCHASED, CANCELED, REFUNDED;

        static PurchaseState fromCode(int code) {
            switch (code) {
                case 0:
                    return PURCHASED;
                case 1:
                    return CANCELED;
                default:
                    return REFUNDED;
            }
        }
    }

    public final PurchaseType itemType;
    public final String orderId;
    public final String packageName;
    public final String sku;
    public final long purchaseTime;
    public final PurchaseState purchaseState;
    public final String developerPayload;
    public final String purchaseToken;
    public final String originalJson;
    public final String signature;

    public Purchase(PurchaseType itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.orderId = o.optString("orderId");
        this.packageName = o.optString("packageName");
        this.sku = o.optString("productId");
        this.purchaseTime = o.optLong("purchaseTime");
        this.purchaseState = PurchaseState.fromCode(o.optInt("purchaseState"));
        this.developerPayload = o.optString("developerPayload");
        this.purchaseToken = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
