package app.ui;

import android.view.View;

public interface DialogCallback {
    void onShow(final BannerAdAction adAction);
    void onBind(final BannerAdAction adAction, final View flipper);
    void onNext();
    void onBack();
}
