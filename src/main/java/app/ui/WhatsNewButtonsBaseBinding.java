/*
 * Abstract data-binding holder for the What's New buttons layout. It exposes the got-it button and
 * the left and right buttons with their container as public final fields, with no model.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class WhatsNewButtonsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RtButton gotItButton;

    @NonNull
    public final RtButton leftButton;

    @NonNull
    public final LinearLayout leftRightContainer;

    @NonNull
    public final RtButton rightButton;

    protected WhatsNewButtonsBaseBinding(BindingComponent bindingComponent, View root, RtButton gotItButton,
            RtButton leftButton, LinearLayout leftRightContainer, RtButton rightButton) {
        // Zero observed local fields; nothing in this layout is driven by data.
        super(bindingComponent, root, 0);
        this.gotItButton = gotItButton;
        this.leftButton = leftButton;
        this.leftRightContainer = leftRightContainer;
        this.rightButton = rightButton;
    }
}
