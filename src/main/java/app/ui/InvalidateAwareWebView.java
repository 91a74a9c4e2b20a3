/*
 * A WebView that tells one optional listener about every invalidate() call, so outside code can
 * react whenever the view asks to be redrawn.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InvalidateAwareWebView extends WebView {
    private InvalidateListener invalidateCallback;

    public InvalidateAwareWebView(Context context) {
        super(context);
    }

    public InvalidateAwareWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InvalidateAwareWebView(Context context, AttributeSet attributeSet, int styleId) {
        super(context, attributeSet, styleId);
    }

    @Override
    public void invalidate() {
        // The redraw is requested first and the listener runs after it. With no listener set, this
        // behaves like a plain WebView.
        super.invalidate();
        if (invalidateCallback != null) {
            invalidateCallback.onInvalidate();
        }
    }

    public void setOnInvalidateCallback(InvalidateListener listener) {
        invalidateCallback = listener;
    }

    public interface InvalidateListener {
        void onInvalidate();
    }
}
