/*
 * Binding for a layout where a root FrameLayout wraps an included toolbar layout and a container
 * FrameLayout. It has no variables of its own. Its bind pass only clears its dirty flags and runs
 * the included toolbar binding, and invalidation and pending-binding checks are both passed on to
 * that toolbar binding.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class ToolbarContainerBinding extends ContainerBaseBinding {

    /**
     * Sized to the three bound views. Entry 0 says the root, at index 0, includes
     * include_toolbar_binding, whose binding is stored at index 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final FrameLayout container3;
    private long dirtyFlags = -1;

    static {
        String[] layoutNames = new String[]{"include_toolbar_binding"};
        int[] layoutIds = new int[]{R.layout.include_toolbar_binding};
        INCLUDES.layouts[0] = layoutNames;
        INCLUDES.indexes[0] = new int[]{1};
        INCLUDES.layoutIds[0] = layoutIds;
        VIEW_IDS = new SparseIntArray();
        // The container id maps to bound index 2.
        VIEW_IDS.put(R.id.container, 2);
    }

    public ToolbarContainerBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private ToolbarContainerBinding(BindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, (FrameLayout) boundViews[2], (ToolbarBinding) boundViews[1]);
        // Index 0 is the root FrameLayout itself, kept here apart from the container field.
        this.container3 = (FrameLayout) boundViews[0];
        this.container3.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The toolbar is invalidated too, so both bindings rebind on the next pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings on either this binding or the toolbar count as pending.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since this binding has no expressions of
            // its own.
            this.dirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass.
        executeBindingsOn(this.toolbarBinding);
    }
}
