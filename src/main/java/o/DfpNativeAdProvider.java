package o;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/**
 * Loads native custom-template ads from DFP: position i loads from the i-th ad unit, every ad of
 * the one custom template.
 */
public final class DfpNativeAdProvider {
    private final String[] adUnitIds;
    private final String templateId;

    public DfpNativeAdProvider(String[] adUnitIds, String templateId) {
        this.adUnitIds = adUnitIds;
        this.templateId = templateId;
    }

    int getAdCount() {
        return adUnitIds.length;
    }

    void loadAd(Context context, final int position, final AdManager<?> adManager) {
        new AdLoader.Builder(context, adUnitIds[position])
                .forCustomTemplateAd(templateId, new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                    @Override
                    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                        adManager.onAdLoaded(position, ad);
                    }
                }, null)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adManager.onAdFailed(position, new AdLoadingError(errorCode));
                    }
                })
                .build()
                .loadAd(new PublisherAdRequest.Builder().build());
    }
}
