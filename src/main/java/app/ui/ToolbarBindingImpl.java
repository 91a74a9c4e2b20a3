/*
 * Concrete binding for the toolbar layout with no variables or expressions. mDirtyFlags only
 * records whether a rebind is pending: the constructor and invalidateAll set it and schedule a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public final class ToolbarBindingImpl extends ToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ToolbarBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is given one slot and no includes or id'd views, so bindings[0] is the root
        // Toolbar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Toolbar) bindings[0]);
        this.mDirtyFlags = -1;
        // Clears the layout tag the mapper matched on, then stores this binding on the root view
        // under the library's dataBinding tag id.
        this.toolbar.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
