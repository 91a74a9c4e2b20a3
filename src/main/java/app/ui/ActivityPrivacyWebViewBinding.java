/*
 * Concrete binding for the privacy web view screen. The static tables tell mapBindings to collect
 * three views: slot 0 is the root frame, slot 1 is the included toolbar binding and slot 2 is the
 * web view container. The binding has no variables of its own, so it only tracks a single dirty
 * bit and forwards invalidation, pending checks and execution to the included toolbar binding.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class ActivityPrivacyWebViewBinding extends ToolbarContentBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        String[] layouts = new String[1];
        layouts[0] = "include_toolbar_binding";
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.include_toolbar_binding;
        sIncludes.layouts[0] = layouts;
        // Slot 1 of the flat bindings array holds the include that sits inside the root view.
        sIncludes.indexes[0] = new int[]{1};
        sIncludes.layoutIds[0] = layoutIds;
        sViewsWithIds = new SparseIntArray();
        // The web view container is found by id and stored in slot 2.
        sViewsWithIds.put(R.id.webview_container, 2);
    }
    
    /**
     * Starts with all bits set so that a new binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final FrameLayout mRootLayout;

    public ActivityPrivacyWebViewBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacyWebViewBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBinding) bindings[1], (FrameLayout) bindings[2]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Tagging the root lets the data binding library later fetch this binding from its view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit value 2 marks the invalidate-all state, because this layout has no variable
            // bits.
            this.mDirtyFlags = 2L;
        }

        // The nested binding is invalidated too, so that a full rebind also refreshes the toolbar.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means work is pending, and the included binding is then not
            // checked.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        boolean pending;
        if (this.toolbarBinding.hasPendingBindings()) {
            pending = true;
        } else {
            pending = false;
        }

        return pending;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Clearing the flags first and then executing the toolbar binding keeps the nested views
        // in step with this one.
        executeBindingsOn(this.toolbarBinding);
    }
}
