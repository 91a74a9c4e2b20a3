/*
 * Callbacks for ad lifecycle events; failure and click also pass the interstitial adapter
 * involved.
 */
package app.ui;

public interface AdListener2 {

    void onAdLoaded();

    void onAdFailed(InterstitialAdAdapter ad, com.facebook.ads.if_ error);

    void onAdClicked(InterstitialAdAdapter ad);

    void onAdClosed();

    void onAdTagChanged(String argument);

    void onAdImpression();

}
