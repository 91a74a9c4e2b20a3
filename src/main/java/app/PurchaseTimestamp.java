package app;

import app.ui.Pref;

/**
 * When the current gold purchase flow was started (ms since the epoch; 0 when none is running), to
 * report how long the purchase took.
 */
public final class PurchaseTimestamp {
    public final Pref<Long> startTime = new Pref<>(Long.class, "GoldPurchaseStartTime", 0L);
}
