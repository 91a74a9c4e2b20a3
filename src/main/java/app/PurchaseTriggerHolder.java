package app;

import app.ui.Pref;

/**
 * The trigger (the screen or feature) that led to the gold purchase being reported, kept for the
 * purchase tracking of this run.
 */
public final class PurchaseTriggerHolder {
    public static final Pref<String> currentTrigger = new Pref<>(String.class, "GoldPurchaseCurrentTrigger", (String) null);

    private PurchaseTriggerHolder() {
    }
}
