package app;

/**
 * The body of the gold purchase verification request: the store purchase (SKU, order id, price,
 * receipt, when and in which time zone it was made), the subscription length it stands for, and
 * the app and locale it comes from. The server decides whether the purchase is valid.
 */
public final class GoldVerifyRequest {
    private final String locale;
    private final long durationSeconds;
    private final String sku;
    private final String orderId;
    private final float price;
    private final String receipt;
    private final long purchasedAt;
    private final int timezoneOffset;
    private final String packageName;
    private final String appVersion;

    public GoldVerifyRequest(String locale, long durationSeconds, String sku, String orderId, float price,
            String receipt, long purchasedAt, int timezoneOffset, String packageName, String appVersion) {
        this.locale = locale;
        this.durationSeconds = durationSeconds;
        this.sku = sku;
        this.orderId = orderId;
        this.price = price;
        this.receipt = receipt;
        this.purchasedAt = purchasedAt;
        this.timezoneOffset = timezoneOffset;
        this.packageName = packageName;
        this.appVersion = appVersion;
    }

    public String getLocale() {
        return locale;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getPrice() {
        return price;
    }

    public String getReceipt() {
        return receipt;
    }

    public long getPurchasedAt() {
        return purchasedAt;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
