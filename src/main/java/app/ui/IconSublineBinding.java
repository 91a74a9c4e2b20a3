/*
 * Abstract data-binding holder for a layout with an icon view, a container and a text view.
 * Subclasses supply the views through the constructor and keep the bound drawable and subline text
 * in the protected fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class IconSublineBinding extends ViewDataBinding {
  protected Drawable iconDrawable;
  @NonNull
  public final ImageView iconView;
  protected String subline;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView textView;

  protected IconSublineBinding(BindingComponent bindingComponent, View root_,
      ImageView iconView, LinearLayout container, TextView textView) {
    // The base constructor gets 0 observable local fields, so no field change listeners are
    // registered here.
    super(bindingComponent, root_, 0);
    this.iconView = iconView;
    this.container = container;
    this.textView = textView;
  }
}
