/*
 * Builds the icon binding from a layout with several root views. mapBindings collects a two-slot
 * array across all roots, the constructor casts slot 1 to the ImageView and slot 0 to the progress
 * view, and every root is tagged with this binding.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public final class IconBindingImpl extends IconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public IconBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private IconBindingImpl(BindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (android.widget.ImageView) bindings[1], (CircularProgressView) bindings[0]
        );
        this.icon.setTag(null);
        // Clears the tags the library used to locate both views.
        this.content.setTag(null);
        // Tagging each root, not just the first, lets a binding lookup from any of them return
        // this instance.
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


    @Override
    protected final void executeBindings() {
        // Reads and resets the flags under the lock; with no variables bound, the pass only marks
        // the binding clean.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
