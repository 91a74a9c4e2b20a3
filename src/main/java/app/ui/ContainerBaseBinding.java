/*
 * Abstract binding for a layout made of a FrameLayout container and an included toolbar binding.
 * The constructor links the toolbar binding back to this one as its containing binding.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    protected ContainerBaseBinding(BindingComponent bindingComponent, View view, FrameLayout frameLayout, ToolbarBinding toolbarBinding) {
        // The 1 is the local field count passed to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.container = frameLayout;
        this.toolbarBinding = toolbarBinding;
        // Setting mContainingBinding makes rebind requests from the included toolbar binding go
        // through this outer binding.
        ViewDataBinding viewDataBinding = this.toolbarBinding;
        if (viewDataBinding != null) {
            viewDataBinding.mContainingBinding = this;
        }
    }
}
