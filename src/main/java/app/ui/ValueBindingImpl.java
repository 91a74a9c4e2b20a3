/*
 * Binds four text values and a visibility flag onto a multi-root layout. Each setter stores its
 * value, ORs in its own dirty bit under the lock, notifies property observers and requests a
 * rebind. executeBindings then swaps the flags out and updates only the views whose masks
 * intersect them. invalidateAll sets the separate 0x10 bit, which every mask includes, so it
 * refreshes all bindings at once.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ValueBindingImpl extends ValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public ValueBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ValueBindingImpl(BindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 2 becomes the divider, slot 3 the title, slot 0 the subtitle and slot 1 the primary
        // label; all four were found by binding tag, so each tag is cleared below.
        super(bindingComponent, roots[0], (android.view.View) bindings[2], (TextView) bindings[3]
            , (TextView) bindings[0], (TextView) bindings[1]
        );
        this.divider.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.primaryLabel.setTag(null);
        for (View root_ : roots) {
            root_.setTag(com.android.databinding.library.R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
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
    public final void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // The OR keeps bits already set by other setters; a plain assignment would drop their
            // pending updates.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public final void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.primaryText);
        super.requestRebind();
    }
    @Override
    public final void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }
    @Override
    public final void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Clearing under the same lock the setters use means a setter racing this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        java.lang.String primaryText = this.primaryText;
        java.lang.String secondaryText = this.secondaryText;
        java.lang.String titleText = this.titleText;

        boolean visibleBoolean = false;
        // 0x11 is the visible bit plus the full-rebind bit; a null visible reads as false, so the
        // title stays hidden until visible is set to true.
        if ((dirtyFlags & 0x11L) != 0) {

                // read app.visible ?? false
                visibleBoolean = (visible) != (null) ? (visible) : false;
        }
        // For example, after only setTitleText the flags are 0x8: 0x8 & 0x18 is nonzero, so the
        // title text updates, while 0x8 & 0x11 is zero, so its visibility is left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            app.ui.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.title.setVisibility(((visibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // secondaryText goes to the subtitle view, and primaryText, below, goes to the primary
        // label.
        if ((dirtyFlags & 0x14L) != 0) {
            app.ui.TextViewBindingAdapter.setText(this.subtitle, secondaryText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.ui.TextViewBindingAdapter.setText(this.primaryLabel, primaryText);
        }
    }
}
