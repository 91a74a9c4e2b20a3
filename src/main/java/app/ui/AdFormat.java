package app.ui;

/**
 * The kinds of ad an adapter (AdAdapter) serves; AdProviderRegistry picks the adapter base class
 * by it.
 */
public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    INSTREAM,
    NATIVE,
    REWARDED_VIDEO
}
