/*
 * Abstract binding for the gender picker layout. It holds typed references to the two buttons,
 * their icons and captions, and a PromotionImageView, along with the GenderPickerView given
 * through setGenderPicker. The implementation uses that picker to attach its click handlers.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class GenderPickerBinding extends ViewDataBinding {

    @NonNull
    public final TextView femaleCaption;
    @NonNull
    public final ImageView femaleIcon;
    @NonNull
    public final LinearLayout femaleButton;
    @NonNull
    public final TextView maleCaption;
    @NonNull
    public final LinearLayout maleButton;
    @NonNull
    public final ImageView maleIcon;
    /**
     * GenderPickerView.setError shows or hides this view.
     */
    @NonNull
    public final PromotionImageView toolbar;
    /**
     * Set only through setGenderPicker in the implementation, and read during its bind pass.
     */
    protected GenderPickerView genderPicker;

    /**
     * The parameter order differs from the field order: the first LinearLayout becomes maleButton
     * and the second femaleButton. Subclasses must pass views in exactly this order.
     */
    protected GenderPickerBinding(BindingComponent bindingComponent, View view, PromotionImageView promotionImageView, TextView textView, LinearLayout linearLayout, ImageView imageView, TextView textView2, LinearLayout linearLayout2, ImageView imageView2) {
        super(bindingComponent, view, 0);
        this.toolbar = promotionImageView;
        this.femaleCaption = textView;
        this.maleButton = linearLayout;
        this.femaleIcon = imageView;
        this.maleCaption = textView2;
        this.femaleButton = linearLayout2;
        this.maleIcon = imageView2;
    }

    public abstract void setGenderPicker(@Nullable GenderPickerView genderPickerView);
}
