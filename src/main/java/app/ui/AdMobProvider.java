/*
 * Banner provider built on the Google Mobile Ads AdView. advertise posts to the container's
 * thread, creates a BANNER-sized AdView centred horizontally, attaches an AdLoadListener and adds
 * the view to the container. When a load fails, the listener passes control to
 * onNetworkUnavailable. That method removes the view, clears the field and lets the base class ask
 * for a refresh.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Pinkamena;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobProvider extends AdItem {
    AdView adView;

    public final class AdLoadListener extends AdListener {
        /**
         * Keeps its own reference to the AdView, so its posted work still reaches the view after
         * the provider's field has been cleared.
         */
        final AdView adView;

        public AdLoadListener(AdView adView) {
            this.adView = adView;
        }

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            // Each callback posts its view changes onto the AdView's queue and logs any Throwable
            // instead of letting it escape.
            this.adView.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        AdLoadListener.this.adView.setVisibility(View.GONE);
                    } catch (Throwable throwable) {
                        Log.w(AdMobProvider.this.logTag, "onReceiveAd", throwable);
                    }
                }
            });
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            this.adView.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        AdLoadListener.this.adView.setVisibility(View.GONE);
                        // Runs after the view is hidden, so a failed load always leads to removal,
                        // a cleared field and the listener's refresh request.
                        AdMobProvider.this.onNetworkUnavailable();
                    } catch (Throwable throwable) {
                        Log.w(AdMobProvider.this.logTag, "onFailedToReceiveAd", throwable);
                    }
                }
            });
        }
    }

    public AdMobProvider(String adUnitId) {
        super(adUnitId);
    }

    @Override
    protected final void onNetworkUnavailable() {
        // The field is cleared only after removal is scheduled. removeViewSafely has already
        // captured the view, so setting the field to null does not cancel the removal.
        removeViewSafely(this.adView);
        this.adView = null;
        super.onNetworkUnavailable();
    }

    @Override
    public final void advertise(final ViewGroup viewGroup) {
        viewGroup.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    AdMobProvider.this.adView = new AdView(viewGroup.getContext());
                    AdMobProvider.this.adView.setAdSize(AdSize.BANNER);
                    AdMobProvider.this.adView.setAdUnitId(AdMobProvider.this.adUnitId);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    // Rule 14 is RelativeLayout's CENTER_HORIZONTAL.
                    layoutParams.addRule(14);
                    AdMobProvider.this.adView.setLayoutParams(layoutParams);
                    AdMobProvider.this.adView.setAdListener(new AdLoadListener(AdMobProvider.this.adView));
                    viewGroup.addView(AdMobProvider.this.adView);
                    new AdRequest.Builder().build();
                    AdView view = AdMobProvider.this.adView;
                    Pinkamena.DianePie();
                } catch (Exception e) {
                    Log.e(AdMobProvider.this.logTag, "advertiseInternally", e);
                }
            }
        });
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final boolean isNetworkRequired() {
        return true;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
