/*
 * Parses a product's JSON description into its id, type, price, title, description, currency and
 * micro amount, and keeps the raw text for toString. Parsing fails with JSONException on malformed
 * JSON or an empty product id.
 */
package app.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final PurchaseType itemType;
    private String json;
    public final String productId;
    public final String price;
    public final String priceCurrencyCode;
    public final long priceAmountMicros;
    private final String type;
    private final String title;
    private final String description;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        // Malformed JSON throws JSONException here, before any field is set.
        JSONObject o = new JSONObject(json);
        // optString returns an empty string when the key is missing, so a missing id and an empty
        // id are both caught by the check below.
        this.productId = o.optString("productId");
        if (TextUtils.isEmpty(productId)) {
            throw new JSONException("SKU cannot be empty");
        } else {
            this.type = o.optString("type");
            this.price = o.optString("price");
            this.title = o.optString("title");
            this.description = o.optString("description");
            this.priceCurrencyCode = o.optString("price_currency_code");
            // optLong gives 0 when the key is missing or cannot be read as a number.
            this.priceAmountMicros = o.optLong("price_amount_micros");
            // The type string may be empty here if the key was absent, and it is still passed to
            // fromString.
            this.itemType = PurchaseType.fromString(type);
        }
    }

    @Override
    public final String toString() {
        // The output includes the full raw JSON, so it can be long.
        StringBuilder builder = new StringBuilder();
        builder.append("SkuDetails{mItemType='");
        builder.append(this.itemType);
        builder.append("', mSku='");
        builder.append(this.productId);
        builder.append("', mType='");
        builder.append(this.type);
        builder.append("', mPrice='");
        builder.append(this.price);
        builder.append("', mTitle='");
        builder.append(this.title);
        builder.append("', mDescription='");
        builder.append(this.description);
        builder.append("', mJson='");
        builder.append(this.json);
        builder.append("'}");
        return builder.toString();
    }
}
