/*
 * Binds a promotion item into a layout spread over several root views: a padded container, text
 * views for description, headline and teaser, an image view and two button views. The setters
 * store the item or listener, set dirty bit 2 or 1 and schedule a rebind; bit 4 marks a full
 * rebind. executeBindings takes and clears the mask under a lock. When bit 2 or 4 is set, it
 * derives texts, visibilities, line count, padding and sizes from the item. It attaches the two
 * click listeners only on a full rebind.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WorkoutDetailBinding extends ListItemBinding implements PositionClickListener.Callback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout container2;
    @Nullable
    private final View.OnClickListener firstClickCallback;
    @Nullable
    private final View.OnClickListener secondClickCallback;

    /**
     * The binding spans several root views; mapBindings searches all of them for eight views, all
     * by tag since no id table is set.
     */
    public WorkoutDetailBinding(@Nullable BindingComponent bindingComponent, @NonNull View[] view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private WorkoutDetailBinding(BindingComponent bindingComponent, View[] view, Object[] bindings) {
        super(bindingComponent, view[0], (LinearLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (AvatarRow) bindings[0], (RtButton) bindings[3], (RtButton) bindings[2], (TextView) bindings[5]);
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actions.setTag(null);
        this.container2 = (FrameLayout) bindings[4];
        this.container2.setTag(null);
        this.startValue.setTag(null);
        this.endValue.setTag(null);
        this.footer.setTag(null);
        // Every root view is tagged with this binding, not only the first one the base class
        // receives.
        for (View root : view) {
            root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        }

        // Listener 2 is later attached to startValue and listener 1 to endValue.
        this.firstClickCallback = new PositionClickListener(this, 1);
        this.secondClickCallback = new PositionClickListener(this, 2);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Records the listener change in bit 1 and notifies observers of the listener property before
     * scheduling a rebind.
     */
    @Override
    public final void setListener(@Nullable PromotionCompactView.OnButtonClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 2 falls inside mask 6, so the next executeBindings re-derives every item-dependent view.
     * With a null item, the texts are cleared and the optional views are hidden.
     */
    @Override
    public final void setItem(@Nullable PromotionData item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // These defaults apply when the item is null: null texts, size 0 (the small layout), no
        // drawable and the optional views hidden.
        String teaser = null;
        String description = null;
        int size = 0;
        boolean descriptionVisible = false;
        Drawable drawableValue = null;
        String primaryButtonText = null;
        int maxLines = 0;
        String headline = null;
        String secondaryButtonText = null;
        PromotionData data = this.item;
        float bottomPadding = 0.0F;
        boolean teaserVisible = false;
        boolean secondaryButtonVisible = false;
        if ((6L & flags) != 0L) {
            if (data != null) {
                teaser = data.teaser;
                description = data.description;
                size = data.size;
                // The description shows only when there is no teaser. For example, teaser "x" with
                // description "y" hides the description and shows the teaser in the footer
                // instead.
                descriptionVisible = !TextUtils.isEmpty(data.description) && TextUtils.isEmpty(data.teaser);
                drawableValue = data.image;
                primaryButtonText = data.primaryButtonText;
                headline = data.headline;
                secondaryButtonText = data.secondaryButtonText;
                teaserVisible = !TextUtils.isEmpty(data.teaser);
                secondaryButtonVisible = !TextUtils.isEmpty(data.secondaryButtonText);
            }

            // Only size 1 counts as large; any other value, including 0 for a null item, takes the
            // small layout.
            boolean large = size == 1;

            if ((6L & flags) != 0L) {
                if (large) {
                    flags |= 80L;
                } else {
                    flags |= 40L;
                }
            }

            // Large gives three title lines and the medium spacing as bottom padding; small gives
            // two lines and the small spacing.
            maxLines = large ? 3 : 2;

            if (large) {
                bottomPadding = this.container.getResources().getDimension(R.dimen.spacing_m);
            } else {
                bottomPadding = this.container.getResources().getDimension(R.dimen.spacing_s);
            }
        }

        if ((6L & flags) != 0L) {
            View paddedView = this.container;
            // round to whole pixels, keeping at least one pixel for a non-zero size
            int roundedPadding = (int) (0.5F + bottomPadding);
            // For example, 12.4 becomes 12, 0.3 rounds to 0 but becomes 1 because it is positive,
            // and 0 stays 0.
            int paddingBottom = roundedPadding != 0 ? roundedPadding
                    : bottomPadding == 0.0F ? 0 : bottomPadding > 0.0F ? 1 : -1;
            // Only the bottom padding changes; the other three sides are read back from the view.
            paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), paddingBottom);
            this.title.setMaxLines(maxLines);
            TextViewBindingAdapter.setText(this.title, description);
            this.title.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.subtitle, headline);
            PromotionCompactView.setImageSize(this.actions, size);
            this.actions.setImageDrawable(drawableValue);
            TextViewBindingAdapter.setText(this.startValue, primaryButtonText);
            PromotionCompactView.setButtonSize(this.startValue, size);
            TextViewBindingAdapter.setText(this.endValue, secondaryButtonText);
            this.endValue.setVisibility(secondaryButtonVisible ? View.VISIBLE : View.GONE);
            PromotionCompactView.setButtonSize(this.endValue, size);
            TextViewBindingAdapter.setText(this.footer, teaser);
            this.footer.setVisibility(teaserVisible ? View.VISIBLE : View.GONE);
        }

        // Listeners are attached only on a full rebind (construction or invalidateAll), not when
        // only the item or listener bit is set.
        if ((4L & flags) != 0L) {
            this.startValue.setOnClickListener(this.secondClickCallback);
            this.endValue.setOnClickListener(this.firstClickCallback);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
