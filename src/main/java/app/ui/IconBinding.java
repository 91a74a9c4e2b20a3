/*
 * Declares the two views of the icon layout, an ImageView and a CircularProgressView, as public
 * fields for callers of the concrete binding.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class IconBinding extends ViewDataBinding {


    /**Views**/
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CircularProgressView content;


    protected IconBinding(BindingComponent bindingComponent, View root_, ImageView icon, CircularProgressView content) {
        // Zero observable local fields, because the layout binds no variables.
        super(bindingComponent, root_, 0);

        this.icon = icon;
        this.content = content;
    }

    
    

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
