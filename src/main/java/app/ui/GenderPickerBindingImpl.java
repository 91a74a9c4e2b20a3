/*
 * Implements the gender picker binding. It maps seven views, four by id and three by binding tag.
 * Whenever the picker is set or the whole binding is invalidated, it attaches two reused click
 * listeners that forward button clicks to the GenderPickerView. Dirty bit 1 marks a new picker and
 * bit 2 a full invalidate. executeBindings reads and clears both under the object lock.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GenderPickerBindingImpl extends GenderPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Both listeners are created on the first bind that has a non-null picker. Later binds reuse
     * them and only replace their picker field.
     */
    private FemaleClickListener femaleListener;
    private MaleClickListener maleListener;
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.male_icon, 3);
        VIEW_IDS.put(R.id.male_caption, 4);
        VIEW_IDS.put(R.id.female_icon, 5);
        VIEW_IDS.put(R.id.female_caption, 6);
    }

    public GenderPickerBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, INCLUDES, VIEW_IDS));
    }

    private GenderPickerBindingImpl(BindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // Bound indexes: 0 femaleButton, 1 maleButton, 2 toolbar, 3 maleIcon, 4 maleCaption, 5
        // femaleIcon, 6 femaleCaption.
        super(bindingComponent, views[0], (PromotionImageView) boundViews[2], (TextView) boundViews[6], (LinearLayout) boundViews[1], (ImageView) boundViews[5], (TextView) boundViews[4], (LinearLayout) boundViews[0], (ImageView) boundViews[3]);
        // Only the three tag-mapped views have their tags cleared.
        this.toolbar.setTag(null);
        this.maleButton.setTag(null);
        this.femaleButton.setTag(null);
        for (View view : views) {
            view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        }
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setGenderPicker(@Nullable GenderPickerView genderPickerView) {
        // The listeners do not change here. They are attached on the next executeBindings, which
        // runs after requestRebind.
        this.genderPicker = genderPickerView;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.genderPicker);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GenderPickerView genderPickerView = this.genderPicker;
        FemaleClickListener femaleClickListener = null;
        MaleClickListener maleClickListener = null;
        // With a null picker, both listeners stay null.
        if ((flags & 3) != 0 && genderPickerView != null) {
            FemaleClickListener cachedFemale;
            if (this.femaleListener == null) {
                cachedFemale = new FemaleClickListener();
                this.femaleListener = cachedFemale;
            } else {
                cachedFemale = this.femaleListener;
            }
            // The assignment stores the picker in the cached listener. The picker is non-null
            // here, so the result is always cachedFemale.
            femaleClickListener = (cachedFemale.picker = genderPickerView) == null ? null : cachedFemale;
            MaleClickListener cachedMale;
            if (this.maleListener == null) {
                cachedMale = new MaleClickListener();
                this.maleListener = cachedMale;
            } else {
                cachedMale = this.maleListener;
            }
            maleClickListener = (cachedMale.picker = genderPickerView) == null ? null : cachedMale;
        }
        // Either dirty bit leads here. A null picker gives both buttons null listeners, which
        // removes any listener set earlier.
        if ((flags & 3) != 0) {
            this.maleButton.setOnClickListener(femaleClickListener);
            this.femaleButton.setOnClickListener(maleClickListener);
        }
    }

    /**
     * Forwards a click to picker.onMaleClicked. The bind pass sets picker before it attaches the
     * listener.
     */
    public static final class MaleClickListener implements View.OnClickListener {
        GenderPickerView picker;

        @Override
        public final void onClick(View view) {
            this.picker.onMaleClicked(view);
        }
    }

    /**
     * Forwards a click to picker.onFemaleClicked. The bind pass sets picker before it attaches the
     * listener.
     */
    public static final class FemaleClickListener implements View.OnClickListener {
        GenderPickerView picker;

        @Override
        public final void onClick(View view) {
            this.picker.onFemaleClicked(view);
        }
    }
}
