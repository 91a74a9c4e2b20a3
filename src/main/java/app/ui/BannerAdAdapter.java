/*
 * Base for banner adapters: the format is fixed to BANNER, and subclasses implement loading and
 * showing with custom data.
 */
package app.ui;

import android.content.Context;

import java.util.Map;

public abstract class BannerAdAdapter implements AdAdapter {

    @Override
    public final AdFormat getAdType() {
        return AdFormat.BANNER;
    }

    public abstract void show(Context context, DialogCallback dialogCallback, Map<String,Object> customData);

}
