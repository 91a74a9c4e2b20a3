/*
 * Binds a title string and a subline string into two text views inside a linear container. Bit 1
 * of the dirty mask marks the subline, bit 2 the title and bit 4 a full rebind. executeBindings
 * takes and clears the mask under a lock, then writes only the texts whose bits are set.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoTextBinding extends ButtonTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    public TwoTextBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // With no id table, all three views are located through their layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.sublineView.setTag(null);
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
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String stringValue = this.title;
        String stringValue1 = this.subline;
        // Mask 6 covers title or full rebind, and mask 5 covers subline or full rebind. For
        // example, a mask of 2 rewrites only the title, and 4 rewrites both texts.
        if ((6L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringValue);
        }

        if ((5L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.sublineView, stringValue1);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
