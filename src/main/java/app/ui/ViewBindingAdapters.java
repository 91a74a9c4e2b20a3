package app.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Binding adapters for bound views: the visibility (shown when the bound value is true, gone
 * otherwise) and the image resource of an image view.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
