/*
 * View binding for an eleven-view layout of a label, three buttons, an annotation, spacers and a
 * guideline, with no bound variables. The constructor locates the views, marks the binding dirty
 * and requests a rebind; executeBindings then only clears the dirty flag.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ContentBinding extends ContentBindingBase {
    /**
     * A single bit is used: 1 means a rebind is pending and 0 means bound. Every access is under
     * the instance lock.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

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
            // Read under the same lock as the writers, so a pending invalidation is seen from any
            // thread.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * @param views[0] root
     */
    public ContentBinding(@Nullable BindingComponent bindingComponent, @NonNull View[] views) {
        // Finds the 11 tagged views in the given roots. There are no included layouts and no views
        // found only by id, which is why both tables are null.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 11, INCLUDES, VIEW_IDS));
    }

    private ContentBinding(BindingComponent bindingComponent, View[] root, Object[] view) {
        // Each index is the slot mapBindings filled for one tagged view. Changing an index would
        // cast the wrong view or throw ClassCastException.
        super(bindingComponent, root[0], (TextView) view[10], (RtButton) view[0], (RtButton) view[2], (RtButton) view[4], (AnnotationView) view[7], (Space) view[6], (Space) view[1], (Space) view[3], (Space) view[8], (Space) view[9], (Guideline) view[5]);
        // Clears the layout tags that mapBindings used to find the views, so they do not keep
        // their binding markers.
        label.setTag(null);
        topButton.setTag(null);
        middleButton.setTag(null);
        bottomButton.setTag(null);
        annotation.setTag(null);
        annotationSpace.setTag(null);
        topButtonSpace.setTag(null);
        middleButtonSpace.setTag(null);
        lowerSpace.setTag(null);
        bottomSpace.setTag(null);
        guideline.setTag(null);
        // Tags every root with this binding so it can be found from its views.
        for (View v : root)
            v.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks the new binding dirty so the requested rebind runs executeBindings once.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }
}
