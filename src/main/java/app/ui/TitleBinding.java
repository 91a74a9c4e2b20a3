/*
 * Abstract binding base holding a toolbar button and a title text view as final non-null fields,
 * set once by the subclass constructor with no observed fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final RtButton toolbar;
    @NonNull
    public final TextView title;

    protected TitleBinding(BindingComponent bindingComponent, View view, RtButton toolbar, TextView title) {
        super(bindingComponent, view, 0);
        this.toolbar = toolbar;
        this.title = title;
    }
}
