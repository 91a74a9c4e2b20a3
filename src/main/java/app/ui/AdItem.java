/*
 * Base class for ad providers. loadAd checks connectivity when the subclass needs a network, then
 * calls advertise to show the ad in the given container. With no connection, onNetworkUnavailable
 * asks the listener for a refresh instead, so the listener must be set before loading.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdItem {
    protected final String logTag = getClass().getSimpleName();
    public final String adUnitId;
    public AdRefreshListener listener;

    public AdItem(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract void destroy();

    public abstract int getType();

    public abstract boolean isNetworkRequired();

    public abstract void pause();

    protected void onNetworkUnavailable() {
        this.listener.scheduleLoad();
    }

    public final void loadAd(ViewGroup viewGroup) {
        if (isNetworkRequired()) {
            // "connectivity" is the ConnectivityManager service name. No active network, or one
            // that is neither connected nor connecting, counts as unavailable.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) viewGroup.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                onNetworkUnavailable();
                return;
            }
        }
        advertise(viewGroup);
    }

    protected final void removeViewSafely(final View view) {
        if (view != null && view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            // Removal is posted to the view's message queue instead of happening at once, and the
            // parent is read again when the runnable runs.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            });
        }
    }

    public abstract void advertise(ViewGroup viewGroup);

    public abstract void resume();

    public boolean isCloseable() {
        return false;
    }

    public boolean isRefreshable() {
        return false;
    }

    protected void releaseAdView() {
    }
}
