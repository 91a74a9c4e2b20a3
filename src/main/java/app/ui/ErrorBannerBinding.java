/*
 * Concrete error banner binding: it maps three views from the inflated root, tags the roots, and
 * on each bind pass shows or hides the error text according to errorShown. Dirty state lives in
 * one long bitmask. The constructor and invalidateAll set it to 2, and executeBindings takes and
 * clears it under the object lock.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ErrorBannerBinding extends BaseErrorBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts as -1, with every bit dirty, until the constructor sets it to 2.
     */
    private long dirtyFlags = -1;

    public ErrorBannerBinding(@Nullable BindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings collects 3 views into an array indexed by binding position. INCLUDES and
        // VIEW_IDS are null, so no view is found by id or include.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, INCLUDES, VIEW_IDS));
    }

    private ErrorBannerBinding(BindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // Index 0 is the error text, 1 the divider and 2 the title, passed to the base constructor
        // in its parameter order.
        super(bindingComponent, views[0], (TextView) boundViews[2], (View) boundViews[1], (TextView) boundViews[0]);
        // The binding tags are cleared once the views are mapped.
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        this.errorText.setTag(null);
        for (View view : views) {
            // Tagging each root view with this binding lets data-binding lookups find it from the
            // view later.
            view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        }
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean shown = this.errorShown;
        // Mask 3 covers bits 1 and 2, but this class only ever sets 2. After invalidateAll, flags
        // is 2, and 2 & 3 = 2, so visibility is refreshed. The values 0 and 8 are View.VISIBLE and
        // View.GONE.
        if ((flags & 3) != 0) {
            int visibility;
            TextView textView = this.errorText;
            if (shown) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            textView.setVisibility(visibility);
        }
    }
}
