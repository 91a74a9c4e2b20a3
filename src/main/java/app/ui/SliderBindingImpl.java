/*
 * Builds the slider binding from a single root. mapBindings fills a six-slot array, with the
 * ConstraintLayout at slot 0. The slider value, annotation line, slider, annotation value and
 * value description sit at the slots sViewsWithIds gives them. The constructor reorders all six
 * into SliderBinding's parameter order.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.ui.components.slider.RtSlider;

public final class SliderBindingImpl extends SliderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the casts in the private constructor; for example, slot 3
        // is cast to RtSlider.
        sViewsWithIds.put(R.id.slider_value, 1);
        sViewsWithIds.put(R.id.slider_annotation_line, 2);
        sViewsWithIds.put(R.id.slider, 3);
        sViewsWithIds.put(R.id.slider_annotation_value, 4);
        sViewsWithIds.put(R.id.slider_value_description, 5);
    }

    /**
     * All bits stay set until invalidateAll narrows the value to the single pending bit.
     */
    private long dirtyFlags = -1L;

    public SliderBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SliderBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RtSlider) bindings[3]
            , (View) bindings[2], (TextView) bindings[4], (TextView) bindings[1]
            , (TextView) bindings[5]);
        // this.root is the ConstraintLayout field and gets its binding tag cleared; the bare root
        // on the next line is the constructor's View parameter.
        this.root.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
