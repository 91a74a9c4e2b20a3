package app.ui;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's advertising id from Google Play services (blocking, so it is run on its own
 * thread) and passes it to the callback. Nothing is passed when the id cannot be had or the user
 * limited ad tracking.
 */
public final class AdvertiserIdFetcher implements Runnable {

    public interface Callback {
        void onIdFetched(String id);
    }

    private final Context context;
    private final Callback callback;

    public AdvertiserIdFetcher(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) {
                this.callback.onIdFetched(info.getId());
            }
        } catch (Exception e) {
            Logger.getLogger("AdvertiserIdFetcher").warn(e, "advertising id not available");
        }
    }
}
