/*
 * Concrete binding for the profile layout. It maps ten view slots, then tracks handler and name
 * changes as dirty bits. executeBindings snapshots those bits and applies only what they cover:
 * the four click listeners follow the handler, and the title text is formatted from the name.
 * Listener objects are created on first use and reused by swapping in the current handler.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ProfileBinding extends ProfileBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final AvatarRow avatarRow;

    private AvatarClickListener avatarClick;

    private DoneClickListener doneClick;

    private HeightClickListener heightClick;

    private WeightClickListener weightClick;

    // bit 1: handler, bit 2: name, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView titleNameText;

    @NonNull
    private final RelativeLayout rootLayout;

    public ProfileBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0; the avatar row, title text, height row, weight row and done
        // row at 1 to 5 (not in viewsWithIds, and their tags are cleared below); and the four
        // id-mapped views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ProfileBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not slot numbers. For example, subtitle maps to 8
        // and is passed as titleText, and message maps to 9 and is passed as messageText.
        super(bindingComponent, root, (FrameLayout) bindings[6], (ImageView) bindings[7], (RtButton) bindings[5], (ValuePickerView) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (ValuePickerView) bindings[4]);
        doneRow.setTag(null);
        heightRow.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        avatarRow = (AvatarRow) bindings[1];
        avatarRow.setTag(null);
        titleNameText = (TextView) bindings[2];
        titleNameText.setTag(null);
        weightRow.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone passes both masks 5 and 6, so the first pass sets listeners and the
            // title before either setter runs.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public final void setHandler(@Nullable ProfileHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public final void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        String titleName = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass leaves new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileHandler handler = this.mHandler;
        String messageTextJavaLangObjectJavaLangObjectNameName = this.mName;
        AvatarClickListener avatarClickListener1 = null;
        DoneClickListener doneClickListener1 = null;
        HeightClickListener heightClickListener1 = null;
        WeightClickListener weightClickListener1 = null;

        // Mask 5 is a handler change or a full refresh. Each listener is built once and afterward
        // only has its handler replaced.
        if ((dirtyFlags & 5) != 0 && handler != null) {
            if (doneClick == null) {
                doneClick = new DoneClickListener();
            }
            doneClick.handler = handler;
            doneClickListener1 = handler == null ? null : doneClick;

            if (heightClick == null) {
                heightClick = new HeightClickListener();
            }
            heightClick.handler = handler;
            heightClickListener1 = handler == null ? null : heightClick;

            if (weightClick == null) {
                weightClick = new WeightClickListener();
            }
            weightClick.handler = handler;
            weightClickListener1 = handler == null ? null : weightClick;

            if (avatarClick == null) {
                avatarClick = new AvatarClickListener();
            }
            avatarClick.handler = handler;
            avatarClickListener1 = handler == null ? null : avatarClick;

        }
        // Mask 6 is a name change or a full refresh. The additional_info_title_name string is
        // formatted with the current name as its argument.
        if ((dirtyFlags & 6) != 0) {

            titleName = String.format(this.titleNameText.getResources().getString(R.string.additional_info_title_name), messageTextJavaLangObjectJavaLangObjectNameName);
        }
        // This also runs with a null handler, which clears all four listeners.
        if ((dirtyFlags & 5) != 0) {

            this.avatarRow.setOnClickListener(avatarClickListener1);
            this.doneRow.setOnClickListener(doneClickListener1);
            this.heightRow.setOnClickListener(heightClickListener1);
            this.weightRow.setOnClickListener(weightClickListener1);
        }
        // Example: setName alone sets bit 2. Since 2 & 6 is nonzero, the title updates; since 2 &
        // 5 is zero, the listeners are left untouched.
        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.titleNameText, titleName);
        }
    }


    /**
     * Like the other three listeners, it is attached only while a handler is set, so handler is
     * non-null when a click arrives.
     */
    public static final class AvatarClickListener implements View.OnClickListener{
        ProfileHandler handler;

        @Override
        public final void onClick(View view) {
            this.handler.onAvatarClicked(view);
        }
    }

    public static final class WeightClickListener implements View.OnClickListener{
        ProfileHandler handler;

        @Override
        public final void onClick(View view) {
            this.handler.onWeightClicked(view);
        }
    }

    public static final class HeightClickListener implements View.OnClickListener{
        ProfileHandler handler;

        @Override
        public final void onClick(View view) {
            this.handler.onHeightClicked(view);
        }
    }

    public static final class DoneClickListener implements View.OnClickListener{
        ProfileHandler handler;

        @Override
        public final void onClick(View view) {
            this.handler.onDoneClicked(view);
        }
    }
    static {
        // Id-to-slot map for mapBindings; the numbers must match the casts at those indexes in the
        // private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.avatar_container, 6);
        viewsWithIds.put(R.id.avatar_image, 7);
        viewsWithIds.put(R.id.subtitle, 8);
        viewsWithIds.put(R.id.message, 9);
    }
}
