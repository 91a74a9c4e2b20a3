/*
 * Base data-binding class for a layout that nests the toolbar include and a frame used as the web
 * view container. It wires the nested binding to this one so they can be rebound together.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ToolbarContentBinding extends ViewDataBinding {
    
    @NonNull
    public final ToolbarBinding toolbarBinding;
    
    @NonNull
    public final FrameLayout webviewContainer;

    protected ToolbarContentBinding(BindingComponent bindingComponent, View root, ToolbarBinding toolbarBinding, FrameLayout webviewContainer) {
        // The 1 is the local field count passed to ViewDataBinding.
        super(bindingComponent, root, 1);
        this.toolbarBinding = toolbarBinding;
        ViewDataBinding containedBinding = this.toolbarBinding;
        if (containedBinding != null) {
            // Registering this as the containing binding ties the nested toolbar binding's rebind
            // requests to the outer binding.
            containedBinding.mContainingBinding = this;
        }
        this.webviewContainer = webviewContainer;
    }
}
