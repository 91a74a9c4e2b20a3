/*
 * Declares the public RecyclerView and label TextView fields of a binding whose concrete class
 * fills them from the inflated layout.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RecyclerBinding extends ViewDataBinding {


    /**Views**/
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView label;


    protected RecyclerBinding(BindingComponent bindingComponent, View root_, RecyclerView recyclerView, TextView label) {
        // The layout binds no variables, so no observable local fields are registered.
        super(bindingComponent, root_, 0);

        this.recyclerView = recyclerView;
        this.label = label;
    }

    
    

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
