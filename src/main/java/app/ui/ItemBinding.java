/*
 * Base binding for a row layout that exposes its content view, a LinearLayout container and a
 * TextView label as final fields, and leaves setValue to subclasses.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemBinding extends ViewDataBinding {
    protected ItemBinding(
            final BindingComponent bindingComponent,
            final View root,
            final View contentView,
            final LinearLayout container,
            final TextView label) {
        // The 0 is the local field count passed to ViewDataBinding, so this base class tracks no
        // observable fields.
        super(bindingComponent, root, 0);
        this.contentView = contentView;
        this.container = container;
        this.label = label;
    }
    abstract public void setValue(@Nullable final String value);
    @NonNull
    public final View contentView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    protected String rawTag;
}
