/*
 * Binds an icon drawable and a subline string into an image view and a text view inside a linear
 * container. The dirty mask uses bit 1 for the subline, bit 2 for the icon and bit 4 for a full
 * rebind. executeBindings snapshots and clears the mask under a lock, then updates only the views
 * whose bits are set.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBinding extends IconSublineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    public ImageTextBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // No id table is used, so all three views are found through their layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        // Reading and clearing the mask together under the lock keeps any bit set during binding
        // for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String stringValue = this.subline;
        Drawable drawableValue = this.iconDrawable;
        // Mask 6 means icon or full rebind. After construction the mask is 4, so both this branch
        // and the text branch run; a mask of 1 updates only the text.
        if ((6L & flags) != 0L) {
            this.iconView.setImageDrawable(drawableValue);
        }

        if ((5L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.textView, stringValue);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
