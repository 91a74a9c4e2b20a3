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
    protected boolean errorShown;
    @NonNull
    public final TextView titleText;

    protected BaseErrorBannerBinding(BindingComponent bindingComponent, View view, TextView textView, View view2, TextView textView2) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.dividerView = view2;
        this.errorText = textView2;
    }
}
