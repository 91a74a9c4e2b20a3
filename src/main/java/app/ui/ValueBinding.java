/*
 * Declares a divider, title, subtitle and primary label as public views, plus four bound
 * variables. The getters return the stored values. The abstract setters leave storing, dirty-bit
 * marking and rebinding to the concrete class.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ValueBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView primaryLabel;
    /**
     * Null until a setter runs; visible is a boxed Boolean, so null stays distinct from false, and
     * the implementation reads null as false.
     */
    protected Boolean visible;
    protected String primaryText;
    protected String secondaryText;
    protected String titleText;

    protected ValueBinding(BindingComponent bindingComponent, View root_, View divider, TextView title, TextView subtitle, TextView primaryLabel) {
        super(bindingComponent, root_, 0);

        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryLabel = primaryLabel;
    }

    @Nullable
    public final String getSecondaryText() {
        return this.secondaryText;
    }

    @Nullable
    public final String getPrimaryText() {
        return this.primaryText;
    }

    @Nullable
    public final Boolean getVisible() {
        return this.visible;
    }

    /**
     * Implementations store the value, set that variable's dirty bit and request a rebind, so
     * several setter calls before the next frame fold into one pass.
     */
    public abstract void setSecondaryText(@Nullable String secondaryText);
    public abstract void setPrimaryText(@Nullable String primaryText);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setTitleText(@Nullable String titleText);

    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): primaryText
        flag 2 (0x4L): secondaryText
        flag 3 (0x8L): titleText
        flag 4 (0x10L): null
    flag mapping end*/

}
