/*
 * Concrete binding for the card layout. It finds the root card by tag and the header and two text
 * views by id, then hands them to the card base class. It has no bound variables, so its only
 * state is dirty bit 1. executeBindings simply clears that bit, and the binding then reports no
 * pending work until invalidateAll sets it again.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ImageCardBinding extends CardItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    public ImageCardBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 is the root card; indices 1 to 3 come from the id table in the static block,
        // with index 3 going to title and index 2 to subtitle.
        super(bindingComponent, view, (AvatarRow) bindings[1], (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.card.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // There is nothing to write to the views; clearing the mask makes hasPendingBindings
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_description, 3);
    }
}
