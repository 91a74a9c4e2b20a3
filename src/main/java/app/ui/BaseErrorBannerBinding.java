/*
 * Abstract data-binding holder for an error banner layout. It keeps typed references to its title
 * text, divider and error text, plus an errorShown flag that subclasses read when they bind.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseErrorBannerBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView errorText;
    /**
     * ErrorBannerBinding.executeBindings reads this to choose the error text's visibility. Nothing
     * in this class sets it.
     */
    protected boolean errorShown;
    @NonNull
    public final TextView titleText;

    protected BaseErrorBannerBinding(BindingComponent bindingComponent, View root, TextView titleText, View dividerView, TextView errorText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.errorText = errorText;
    }
}
