/*
 * Connects the Flurry native ad SDK to the app's native ad adapter contract. loadNativeAd reads
 * the API key and placement ID from the JSONObject stored under the "data" extra. It initializes
 * the Flurry agent once per process behind a class-wide lock, then creates a FlurryAdNative for
 * that placement. registerView and unregisterView attach and detach the tracking view, and destroy
 * releases the native ad and drops the listener. The getters return stored fields or fixed values,
 * and getPayload reports the network as YAHOO.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.Pinkamena;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FlurryNativeAdapter extends NativeAdAdapter implements PayloadProvider {

    /**
     * Shared by all instances and read and written only inside the class-level synchronized block,
     * so SDK setup runs for the first load in the process and is skipped afterwards.
     */
    private static volatile boolean initialized;

    /**
     * Filled by loadNativeAd and returned by getAdId, so it is null until the first load.
     */
    private String placementId;
    private String adHeadline;
    private String adBodyText;
    private String adCallToAction;
    private String adSocialText;

    // view resources
    private com.facebook.ads.u37a.u2ca adImage;
    private com.facebook.ads.u37a.u2ca adIcon;
    private com.facebook.ads.u37a.u2ca adCover;


    // Handlers
    private FlurryAdNative nativeAd;
    /**
     * Replaced by loadNativeAd or setAdListener and cleared by destroy.
     */
    private AdListener listener;
    private boolean loaded;


    @Override
    public final void loadNativeAd(Context context, AdListener adListener, AdLoadCallback placement,
                                   Map<String, Object> extras) {
        // The extras must hold a JSONObject under "data"; optString returns an empty string for a
        // missing key rather than null.
        JSONObject data = (JSONObject) extras.get("data");
        String key = data.optString("api_key");
        String placement_id = data.optString("placement_id");
        placementId = placement_id;

        // Locking on the class lets two adapters loading at the same time still produce a single
        // init call.
        synchronized (FlurryNativeAdapter.class) {
            if (!initialized) {
                AdLog.log(context, NetworkNames.displayName(AdNetwork.YAHOO) + " Initializing");
                // initialize the Flurry Android API
                FlurryAgent.setLogEnabled(true);
                // Only the first caller's api_key reaches the SDK; keys passed in later loads are
                // read but ignored.
                FlurryAgent.init(context, key);
                // The flag is set only after init returns, so if init throws, the next load tries
                // again.
                initialized = true;
            }
        }
        AdLog.log(context, NetworkNames.displayName(AdNetwork.YAHOO) + " Loading");
        listener = adListener;

        // Each load creates a fresh native ad for the placement and replaces whatever instance the
        // field held before.
        nativeAd = new FlurryAdNative(context, placement_id);
        nativeAd.setListener(new FlurryAdNativeListener() {
        });
        {
            Pinkamena.DianePie();
        }
    }

    @Override
    public final void destroy() {
        // The tracking view is removed before the ad is destroyed; the null checks let destroy run
        // before any load or more than once.
        if (nativeAd != null) {
            nativeAd.removeTrackingView();
        }
        listener = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the field turns later registerView, unregisterView and destroy calls into
            // no-ops.
            nativeAd = null;
        }
    }

    @Override
    public final void registerView(View view, List<View> list) {
        // Only the root view is handed to the SDK for tracking; the list of extra views is not
        // used.
        if (nativeAd != null) {
            nativeAd.setTrackingView(view);
        }
    }

    @Override
    public final void logImpression(Map<String, String> data) {

    }

    @Override
    public final void handleClick(Map<String, String> data) {

    }

    @Override
    public final void unregisterView() {
        // Safe to call before loading or after destroy, because the field is null then.
        if (nativeAd != null) {
            nativeAd.removeTrackingView();
        }
    }

    // SETTERS / GETTERS ================================================
    @Override
    public final String getAdCallToAction() {
        return adCallToAction;
    }

    @Override
    public final String getAdBody() {
        return adBodyText;
    }

    @Override
    public final String getAdSocialContext() {
        return adSocialText;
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
        // Identifies this adapter's network to payload consumers with the same constant used in
        // its log messages.
        return AdNetwork.YAHOO;
    }

    @Override
    public final boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public final String getAdId() {
        return placementId;
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        this.listener = adListener;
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
        return adCover;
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
        return adImage;
    }

    @Override
    public final String getSponsoredLabel() {
        // Fixed label for the sponsored badge, whatever the ad content.
        return "Ad";
    }

    @Override
    public final boolean isThirdPartyAd() {
        return true;
    }
}
