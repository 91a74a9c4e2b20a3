/*
 * Builds the recycler binding for a layout with multiple roots. mapBindings gathers a two-slot
 * array from all roots, slot 1 becomes the RecyclerView and slot 0 the label. Each root is tagged
 * with this binding, so lookups from any of them succeed.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class RecyclerBindingImpl extends RecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public RecyclerBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerBindingImpl(BindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (android.support.v7.widget.RecyclerView) bindings[1], (TextView) bindings[0]
        );
        // Both views were located through their binding tags, so those tags are cleared once the
        // views are captured.
        this.recyclerView.setTag(null);
        this.label.setTag(null);
        for (View root_ : roots) {
            root_.setTag(com.android.databinding.library.R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Takes a snapshot of the flags and resets them under the lock; there are no variables, so no
     * view is touched.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
