/*
 * Data binding lookup contract: an int id to its name, a layout name to its id, and a
 * ViewDataBinding for a layout id from one view or several.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.RestrictTo;
import android.view.View;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BinderMapper
{
  public abstract String convertBrIdToString(int id);

  public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId);

  public abstract int getLayoutId(String tag);
}
