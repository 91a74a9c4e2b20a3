/*
 * Abstract binding base exposing a header button, an image and two text views as final non-null
 * fields. A subclass constructor fills them once, with no observed fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextsBinding extends ViewDataBinding {
    @NonNull
    public final RtButton header;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    protected ImageTextsBinding(BindingComponent bindingComponent, View view, RtButton header, ImageView image, TextView title, TextView subtitle) {
        super(bindingComponent, view, 0);
        this.header = header;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
