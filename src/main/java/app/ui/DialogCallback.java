/*
 * Callbacks for showing and binding a banner ad into a flipper view, and for moving to the next or
 * previous step.
 */
package app.ui;

import android.view.View;

public interface DialogCallback {
    void onShow(final BannerAdAdapter adAction);
    void onBind(final BannerAdAdapter adAction, final View flipper);
    void onNext();
    void onBack();
}
