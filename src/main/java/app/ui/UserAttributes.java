package app.ui;

/**
 * Attributes of the user kept for tracking: the campaign fields the install came with and when
 * they were stored, a purchase reference, the experiments the user is enrolled in, and a device
 * flag the trackers report as a connection type of its own. Each is kept in the default preferences.
 */
public final class UserAttributes {
    public static final Pref<Boolean> deviceFlag = new Pref<>(Boolean.class, "userAttributesDeviceFlag", Boolean.FALSE);
    public static final Pref<String> campaign = new Pref<>(String.class, "userAttributesCampaign", "");
    public static final Pref<String> source = new Pref<>(String.class, "userAttributesSource", "");
    public static final Pref<String> medium = new Pref<>(String.class, "userAttributesMedium", "");
    public static final Pref<String> content = new Pref<>(String.class, "userAttributesContent", "");
    public static final Pref<String> term = new Pref<>(String.class, "userAttributesTerm", "");
    public static final Pref<String> attributesTimestamp = new Pref<>(String.class, "userAttributesTimestamp", "");
    public static final Pref<String> purchaseReference = new Pref<>(String.class, "userAttributesPurchaseReference", "");
    public static final Pref<String> experiments = new Pref<>(String.class, "userAttributesExperiments", "");
    /** The same stored value as experiments, under the name the trackers read. */
    public static final Pref<String> experiment = experiments;

    private UserAttributes() {
    }
}
