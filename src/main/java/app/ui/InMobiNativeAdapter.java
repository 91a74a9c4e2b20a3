/*
 * Connects the InMobi native ad SDK to the app's native ad adapter contract. loadNativeAd needs an
 * account ID and a placement ID inside the "data" extra. If either is missing, it reports an error
 * to the listener and stops; otherwise it initializes the SDK and creates an InMobiNative for the
 * placement. Binding, click reporting and unbinding act only while an ad object exists and
 * adLoaded is set. destroy unbinds first and then drops the ad and the listener.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Pinkamena;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class InMobiNativeAdapter extends NativeAdAdapter implements PayloadProvider {

    private String adId;
    private String adHeadline;
    /**
     * Returned by getAdSocialContext; getAdBody returns null instead.
     */
    private String adBodyText;

    // view resources
    private com.facebook.ads.u37a.u2ca adCoverImage;
    private com.facebook.ads.u37a.u2ca adIcon;

    private AdListener adListener;
    /**
     * Kept from registerView so that unregisterView unbinds the same view that was bound.
     */
    private View adView;
    private InMobiNative nativeAd;
    /**
     * Gates bind, click and unbind; isAdLoaded also requires nativeAd, so it turns false after
     * destroy even if this flag stays set.
     */
    private boolean adLoaded;


    // INMOBI SPECIFIC ==================================================
    @Override
    public final void loadNativeAd(Context context, AdListener adListener, AdLoadCallback placement,
                                   Map<String, Object> extras) {
        AdLog.log(context, NetworkNames.displayName(AdNetwork.INMOBI) + " Loading");

        // Init & Setup
        JSONObject data = (JSONObject) extras.get("data");
        String accountId = data.optString("account_id");
        // A boxed Long lets a missing key become null, so absence is told apart from a real value;
        // has() is checked first because optLong would return 0 for a missing key.
        Long placementId = data.has("placement_id") ? data.optLong("placement_id") : null;

        // TextUtils.isEmpty is true for both null and the empty string that optString returns when
        // account_id is absent.
        if (TextUtils.isEmpty(accountId) || placementId == null) {
            // On this early exit the listener passed in is used for the error but not stored, so
            // later callbacks go to whatever listener was set before.
            adListener.onAdError(this, com.facebook.ads.if_.ॱॱ);
            return;
        }

        this.adListener = adListener;

        // Unlike the Flurry adapter there is no once-only guard, so the SDK init call is repeated
        // on every valid load.
        InMobiSdk.init(context, accountId);

        InMobiNative.NativeAdListener nativeAdListener = new InMobiNative.NativeAdListener() {
        };

        nativeAd = new InMobiNative(placementId, nativeAdListener);
        {
            Pinkamena.DianePie();
        }
    }

    @Override
    public final void registerView(View view, List<View> list) {
        // The view is stored even when no ad is loaded yet, but binding happens only if the ad is
        // already loaded at this moment.
        adView = view;

        if (nativeAd != null && adLoaded) {
            InMobiNative.bind(adView, nativeAd);
        }
    }

    @Override
    public final void logImpression(Map<String, String> data) {
        // Forwards to the listener directly, without the adLoaded check that handleClick and the
        // bind calls use.
        adListener.onImpression();
    }

    @Override
    public final void handleClick(Map<String, String> data) {
        if (nativeAd != null && adLoaded) {
            // The listener hears about the click before the SDK is asked to report it and open the
            // landing page.
            adListener.onAdClicked();
            nativeAd.reportAdClickAndOpenLandingPage(null);
        }
    }

    @Override
    public final void unregisterView() {
        if (nativeAd != null && adLoaded) {
            InMobiNative.unbind(adView);
        }
        // The reference is dropped whether or not an unbind took place.
        adView = null;
    }

    @Override
    public final void destroy() {
        // This must come before nativeAd is cleared, because unregisterView only unbinds while
        // nativeAd is non-null.
        unregisterView();

        nativeAd = null;
        adListener = null;
    }

    // SETTERS / GETTERS ================================================
    @Override
    public final String getAdCallToAction() {
        return null;
    }

    @Override
    public final String getAdBody() {
        return null;
    }

    @Override
    public final String getAdSocialContext() {
        return adBodyText;
    }

    @Override
    public final String getPromotedTranslation() {
        return null;
    }

    @Override
    public final String getAdvertiserName() {
        return null;
    }

    @Override
    public final int getMediaHeight() {
        return 0;
    }

    @Override
    public final int getMediaWidth() {
        return 0;
    }

    @Override
    public final int getMinViewabilityPercentage() {
        return 0;
    }

    @Override
    public final int getMinViewabilityDuration() {
        return 0;
    }

    @Override
    public final int getViewabilityCheckInterval() {
        return 0;
    }

    @Override
    public final AdNetwork getPayload() {
        // Identifies this adapter's network to payload consumers.
        return AdNetwork.INMOBI;
    }

    @Override
    public final boolean isAdLoaded() {
        return nativeAd != null && adLoaded;
    }

    @Override
    public final String getAdId() {
        return adId;
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final String getAdHeadline() {
        return adHeadline;
    }

    @Override
    public final com.facebook.ads.u37a.If getAdRating() {
        return null;
    }

    @Override
    public final boolean hasAdChoices() {
        return false;
    }

    @Override
    public final com.facebook.ads.u37a.u2ca getAdCoverImage() {
        return null;
    }

    @Override
    public final void onVisibilityChanged(int value) {

    }

    @Override
    public final boolean isVideoAd() {
        return false;
    }

    @Override
    public final String getAdSubtitle() {
        return null;
    }

    @Override
    public final com.facebook.ads.auX getAdAttributes() {
        return null;
    }

    @Override
    public final String getAdTranslation() {
        return null;
    }

    @Override
    public final com.facebook.ads.u37a.u2ca getAdIcon() {
        return adIcon;
    }

    @Override
    public final com.facebook.ads.AUX getPlaybackBehavior() {
        return com.facebook.ads.AUX.DEFAULT;
    }

    @Override
    public final boolean isAutoplayEnabled() {
        return false;
    }

    @Override
    public final List<com.facebook.ads.u37a> getChildAds() {
        return null;
    }

    @Override
    public final String getAdLinkDescription() {
        return null;
    }

    @Override
    public final com.facebook.ads.u37a.u2ca getAdImage() {
        return adCoverImage;
    }

    @Override
    public final String getSponsoredLabel() {
        return "Ad";
    }

    @Override
    public final boolean isThirdPartyAd() {
        return true;
    }
}
