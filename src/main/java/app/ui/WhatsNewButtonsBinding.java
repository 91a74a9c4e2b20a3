/*
 * Concrete binding for the What's New buttons layout. It only maps the five view slots and gives
 * the base class typed references; the dirty flag exists only so the first pass can complete, and
 * no view values are ever set.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class WhatsNewButtonsBinding extends WhatsNewButtonsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

    public WhatsNewButtonsBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private WhatsNewButtonsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, so the left button at 3 comes before the container
        // at 2.
        super(bindingComponent, root, (RtButton) bindings[1], (RtButton) bindings[3], (LinearLayout) bindings[2], (RtButton) bindings[4]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, because the parameter shadows the field of the
        // same name.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is the only flag and marks a full refresh.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flag, so hasPendingBindings reports false after the first pass and after
        // each invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_whats_new_got_it_button, 1);
        viewsWithIds.put(R.id.fragment_whats_new_left_right_button_container, 2);
        viewsWithIds.put(R.id.fragment_whats_new_left_button, 3);
        viewsWithIds.put(R.id.fragment_whats_new_right_button, 4);
    }
}
