/*
 * Abstract data-binding holder for a layout with four RtButton views, a LinearLayout container and
 * a Space. It exposes each view as a public final field and keeps the LoginActivity view model for
 * subclasses to bind against.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

public abstract class ButtonsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RtButton firstButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final RtButton fourthButton;

    @NonNull
    public final RtButton secondButton;

    @NonNull
    public final Space spacer;

    @NonNull
    public final RtButton thirdButton;

    protected LoginActivity viewModel;

    protected ButtonsBaseBinding(BindingComponent bindingComponent, View root, RtButton firstButton, Space spacer,
            RtButton secondButton, RtButton thirdButton, LinearLayout buttonContainer, RtButton fourthButton) {
        // The zero passed up is the binding's count of observed local fields, so no
        // property-change listeners are registered for this layout.
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.spacer = spacer;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonContainer = buttonContainer;
        this.fourthButton = fourthButton;
    }

    public abstract void setViewModel(@Nullable LoginActivity viewModel);
}
