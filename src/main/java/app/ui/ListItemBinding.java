/*
 * Declares the promotion list item's views as public fields, along with two bound variables: a
 * PromotionData item and a button-click listener. The concrete binding implements their abstract
 * setters.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ListItemBinding extends ViewDataBinding {

    protected PromotionData item;
    protected PromotionCompactView.OnButtonClickListener listener;

    /**Views**/
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AvatarRow actions;
    @NonNull
    public final RtButton startValue;
    @NonNull
    public final RtButton endValue;
    @NonNull
    public final TextView footer;


    /**
     * The views arrive already resolved; this constructor only stores them, in parameter order.
     */
    protected ListItemBinding(BindingComponent bindingComponent, View root_, LinearLayout container, TextView title, TextView subtitle, AvatarRow actions, RtButton startValue, RtButton endValue, TextView footer) {
        // Passes zero observable local fields to ViewDataBinding.
        super(bindingComponent, root_, 0);

        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.startValue = startValue;
        this.endValue = endValue;
        this.footer = footer;
    }

    public abstract void setListener(@Nullable PromotionCompactView.OnButtonClickListener listener);
    public abstract void setItem(@Nullable PromotionData item);

}
