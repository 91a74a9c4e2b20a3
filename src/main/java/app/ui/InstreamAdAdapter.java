/*
 * Base for instream ad adapters: subclasses supply loadAd and canLoad, while getAdType is final
 * and always reports INSTREAM.
 */
package app.ui;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;

public abstract class InstreamAdAdapter implements AdRequest2 {
    public abstract void loadAd(Context context, AdDataModel adDataModel,
            Map<String, Object> options, AdLoadCallback loadCallback, EnumSet<com.facebook.ads.u2ce> cacheFlags);

    public abstract boolean canLoad();

    @Override
    public final AdPlacementType getAdType() {
        return AdPlacementType.INSTREAM;
    }
}
