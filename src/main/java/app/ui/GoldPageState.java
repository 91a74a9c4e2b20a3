package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Where the user is in the Gold purchase screen: the screen it was opened from, the screen
 * the purchase started on, what triggered it, and how many pages were seen.
 */
public final class GoldPageState {
    public final AtomicReference<String> previousScreen = new AtomicReference<>("unknown");
    public final AtomicReference<String> purchaseScreen = new AtomicReference<>("unknown");
    public final AtomicReference<String> trigger = new AtomicReference<>("unknown");
    public final AtomicReference<Integer> pageCount = new AtomicReference<>(0);
}
