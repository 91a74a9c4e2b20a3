// Stand-in for the Flurry ads SDK's FlurryAdNative. It loads and shows no ad and does no remote work.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

public final class FlurryAdNative {
    private FlurryAdNativeListener listener;
    private View trackingView;

    public FlurryAdNative(Context context, String adSpaceName) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void setTrackingView(View view) {
        trackingView = view;
    }

    public void removeTrackingView() {
        trackingView = null;
    }

    public void destroy() {
        listener = null;
        trackingView = null;
    }
}
