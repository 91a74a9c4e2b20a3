/*
 * Concrete binding for the What's New text layout. It maps three slots and hands the two text
 * views to the base class. Its single dirty bit only tracks whether a pass is owed, because
 * executeBindings sets no view values.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WhatsNewTextBinding extends WhatsNewTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout root;

    public WhatsNewTextBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the headline at 1 and the description at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private WhatsNewTextBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the description first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the parameter, which shadows the field assigned just above.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 alone, marking the first pass as owed.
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
        synchronized (this) {
            // No values are bound, so the pass just clears the flag and hasPendingBindings turns
            // false.
            mDirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_whats_new_headline, 1);
        viewsWithIds.put(R.id.fragment_whats_new_description, 2);
    }
}
