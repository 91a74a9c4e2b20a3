/*
 * After the base class handles an item-change notification, it is also sent to the inherited
 * wrapped object. That object must be a ChangeAwareMenu, or the cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.support.annotation.RestrictTo;

@RestrictTo({android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP})
public final class MenuAdapter2
  extends BaseMenuAdapter
{
  public MenuAdapter2(Context paramContext, SubMenuCapableMenu paramSubMenuCapableMenu, MenuItem2 paramMenuItem2)
  {
    super(paramContext, paramSubMenuCapableMenu, paramMenuItem2);
  }

  @Override
  public final void onItemsChanged(boolean paramBoolean)
  {
    super.onItemsChanged(paramBoolean);
    ((ChangeAwareMenu)this.wrapped).onItemsChanged(paramBoolean);
  }
}
