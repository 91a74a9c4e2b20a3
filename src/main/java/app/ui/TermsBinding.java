/*
 * Concrete binding for the terms layout, whose root slot is the disclaimer SectionLayout. The
 * constructor maps eight slots and schedules a first bind. After that, only the accept button is
 * data-bound. Whenever the model or a full refresh is flagged, executeBindings points it at a
 * reusable listener that forwards to the current model, or clears it when the model is null.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TermsBinding extends TermsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private AcceptClickListener acceptClick;

    private long mDirtyFlags = -1L;

    public TermsBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the disclaimer section as the root at 0, the accept button at 1 (not in
        // viewsWithIds), and the six id-mapped views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private TermsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameters, so slot 0 is passed as disclaimerLayout
        // in fourth place.
        super(bindingComponent, root, (RtButton) bindings[1], (ConstraintLayout) bindings[4], (FrameLayout) bindings[2], (SectionLayout) bindings[0], (TextView) bindings[7], (View) bindings[3], (Guideline) bindings[5], (Guideline) bindings[6]);
        acceptButton.setTag(null);
        disclaimerLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 is a full refresh. Mask 3 in executeBindings catches it, so the first pass
            // sets the accept listener even with no model.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public final void setViewModel(@Nullable app.ui.AcceptClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock, so a model set during this pass leaves
            // bit 1 for another pass.
            mDirtyFlags = 0L;
        }
        app.ui.AcceptClickListener viewModel = this.viewModel;
        AcceptClickListener acceptClickListener1 = null;

        // The listener is created once and reused; only its model reference changes.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            if (acceptClick == null) {
                acceptClick = new AcceptClickListener();
            }
            acceptClick.viewModel = viewModel;
            acceptClickListener1 = viewModel == null ? null : acceptClick;

        }
        // With a null model this clears the accept listener.
        if ((dirtyFlags & 3) != 0) {

            this.acceptButton.setOnClickListener(acceptClickListener1);
        }
    }


    public static final class AcceptClickListener implements View.OnClickListener{
        /**
         * In this class the simple name AcceptClickListener refers to this nested class, so the
         * model type needs its full name.
         */
        app.ui.AcceptClickListener viewModel;

        @Override
        public final void onClick(View view) {
            this.viewModel.onAcceptClicked(view);
        }
    }
    static {
        // Id-to-slot map for mapBindings; the slot numbers must match the casts in the private
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.acceptContainer, 4);
        viewsWithIds.put(R.id.left_guideline, 5);
        viewsWithIds.put(R.id.right_guideline, 6);
        viewsWithIds.put(R.id.disclaimer, 7);
    }
}
