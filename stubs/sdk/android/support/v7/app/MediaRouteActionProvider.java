// Stand-in for the support library's MediaRouteActionProvider (com.android.support:mediarouter-v7, not
// served by the registry). With no routes to offer it shows no button.
package android.support.v7.app;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.view.View;

public class MediaRouteActionProvider extends ActionProvider {
    private MediaRouteSelector selector = MediaRouteSelector.EMPTY;

    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        this.selector = selector;
    }

    public MediaRouteSelector getRouteSelector() {
        return selector;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean overridesItemVisibility() {
        return true;
    }
}
