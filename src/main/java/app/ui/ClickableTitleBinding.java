/*
 * Data binding for a title layout whose toolbar button reacts to clicks. The constructor maps the
 * views, registers the binding on the root view and marks a full rebind as pending.
 * executeBindings then reads and clears the dirty bits under a lock. When the full-rebind bit 2 is
 * set, it attaches the click listener to the toolbar; no other view state is bound.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ClickableTitleBinding extends TitleBinding implements PositionClickListener.Callback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value is -1 until the constructor runs; bit 2 (value 2) means a full rebind is pending.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout container;
    @Nullable
    private final View.OnClickListener clickCallback;

    public ClickableTitleBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects three views: index 2 through the id registered in the static block,
        // and the others through their layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ClickableTitleBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RtButton) bindings[1], (TextView) bindings[2]);
        this.toolbar.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Stores the binding on the root view so it can be looked up from that view later.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.clickCallback = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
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

        // Only a full rebind attaches the listener, so it is set after construction or
        // invalidateAll, not on every pass.
        if ((2L & flags) != 0L) {
            this.toolbar.setOnClickListener(this.clickCallback);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
    }
}
