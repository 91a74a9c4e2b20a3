package app.ui;

/**
 * Told by an {@link AdItem} that its ad could not be shown, so the next ad should be loaded.
 */
public interface AdRefreshListener {
    void scheduleLoad();
}
