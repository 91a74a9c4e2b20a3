/*
 * Base for interstitial ad sources. A subclass gets a fixed ad unit ID when it is built, loads
 * through load, which hands straight to the subclass's loadInternal, and displays through show.
 * The tag takes the runtime subclass's simple name for logging.
 */
package com.dradatro.android.ads.base;

import android.app.Activity;

import com.dradatro.android.ads.manager.InterstitialListener;

public abstract class AdProvider {
    /**
     * AdProvider's TAG
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Ad Unit ID
     */
    private final String adUnitId;

    /**
     * AdProvider Constructor
     *
     * @param adUnitId the Advertising ID to load.
     */
    public AdProvider(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads the Ad.
     *
     * @param host the activity trying to display this Ad.
     * @param listener on event callback
     */
    public final void load(Activity host, final InterstitialListener listener) {
        // Final so every subclass is entered through this one point; no work is added before
        // delegating.
        loadInternal(host, listener);
    }

    /**
     * Load Ad.
     *
     * @param host     the host activity
     * @param listener on event callback
     */
    protected abstract void loadInternal(Activity host,
                                         final InterstitialListener listener);

    /**
     * Show Ad
     */
    public abstract void show();

    /**
     * Gets the Ad Unit ID.
     *
     * @return The Ad Unit ID.
     */
    public final String getAdUnitId() {
        return this.adUnitId;
    }
}
