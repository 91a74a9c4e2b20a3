/*
 * Abstract data-binding holder that exposes the What's New headline and description text views as
 * public final fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class WhatsNewTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView headlineText;

    protected WhatsNewTextBaseBinding(BindingComponent bindingComponent, View root, TextView descriptionText,
            TextView headlineText) {
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.headlineText = headlineText;
    }
}
