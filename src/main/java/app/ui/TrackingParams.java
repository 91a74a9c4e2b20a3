package app.ui;

/**
 * Values sent along with a tracked event: who and on what device, the app's state, the install's
 * campaign attribution and, for purchases, the product and revenue.
 */
public final class TrackingParams {
    public int version;
    public String clientVersion;
    public String userId;
    public String timezoneOffset;
    public String appVersion;
    public boolean isPro;
    public Boolean hasPaid;
    public String deviceName;
    public int deviceConnectionId;
    public String iapProductId;
    public String purchaseReference;
    public String sessionId;
    public String currency;
    public double revenue;
    public String userCampaign;
    public String userSource;
    public String userMedium;
    public String userContent;
    public String userTerm;
    public String userAttributesTimestamp;
    public String experiment;
}
