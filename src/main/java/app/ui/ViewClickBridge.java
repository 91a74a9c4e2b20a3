package app.ui;

import android.view.View;
import android.webkit.JavascriptInterface;

final class ViewClickBridge {
    private View.OnClickListener listener;

    private View view;

    ViewClickBridge(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    /**
     * Called from JavaScript; forwards the click to the listener with the bound view.
     */
    @JavascriptInterface
    public final void onClick() {
        listener.onClick(view);
    }

}
