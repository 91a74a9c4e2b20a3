package app;

import app.ui.GoldPurchaseSettings;
import app.ui.Pref;

/**
 * What the app keeps about the gold purchase being verified: the stored purchase details, when the
 * purchase flow started, whether the buyer was not premium yet when verification succeeded (for
 * tracking), and whether the server has confirmed a purchase.
 */
public final class PurchaseState {
    public static PurchaseState instance;

    public GoldPurchaseSettings settings;
    public PurchaseTimestamp purchaseTimestamp;
    public final Pref<Boolean> trackingFlag = new Pref<>(Boolean.class, "GoldPurchaseFirstPurchase", Boolean.FALSE);
    public final Pref<Boolean> verifiedFlag = new Pref<>(Boolean.class, "GoldPurchaseVerified", Boolean.FALSE);

    /** Records whether the server confirmed a gold purchase. */
    public static void setFlag(boolean verified) {
        if (instance == null) {
            instance = new PurchaseState();
        }
        instance.verifiedFlag.set(Boolean.valueOf(verified));
    }
}
