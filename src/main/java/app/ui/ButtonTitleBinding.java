/*
 * Abstract data-binding holder for a layout made of a container and two text views. Subclasses
 * pass the three views to the constructor and keep the bound title and subline values in the
 * protected fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ButtonTitleBinding extends ViewDataBinding {
  protected String subline;
  protected String title;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView sublineView;
  @NonNull
  public final TextView titleView;

  protected ButtonTitleBinding(BindingComponent bindingComponent, View root_,
      LinearLayout container, TextView sublineView, TextView titleView) {
    // The 0 is the count of observable local fields this binding tracks, so nothing here listens
    // for field changes.
    super(bindingComponent, root_, 0);
    this.container = container;
    this.sublineView = sublineView;
    this.titleView = titleView;
  }
}
