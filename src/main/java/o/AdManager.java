package o;

import android.content.Context;
import android.util.SparseArray;

/**
 * Loads a screen's native ads, one per position, through the native ad provider the subclass
 * gives, keeps each loaded ad by its position and tells the listener of each load or failure.
 */
public abstract class AdManager<T> {

    public interface Listener {
        void onAdLoaded(int adPosition);

        void onAdLoadingError(AdLoadingError adLoadingError, int adPosition);
    }

    public Listener listener;
    private final Context context;
    private final SparseArray<T> ads = new SparseArray<>();

    public AdManager(Context context) {
        this.context = context;
    }

    protected abstract DfpNativeAdProvider getNativeAdProvider();

    public void loadAds() {
        ads.clear();
        DfpNativeAdProvider provider = getNativeAdProvider();
        for (int position = 0; position < provider.getAdCount(); position++) {
            provider.loadAd(context, position, this);
        }
    }

    public T getAd(int adPosition) {
        return ads.get(adPosition);
    }

    @SuppressWarnings("unchecked")
    void onAdLoaded(int adPosition, Object ad) {
        ads.put(adPosition, (T) ad);
        if (listener != null) {
            listener.onAdLoaded(adPosition);
        }
    }

    void onAdFailed(int adPosition, AdLoadingError error) {
        if (listener != null) {
            listener.onAdLoadingError(error, adPosition);
        }
    }
}
