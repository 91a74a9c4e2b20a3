/*
 * MenuBuilder variant whose addSubMenu creates the item through addInternal and wraps it in a CoN
 * submenu bound to this menu and that item. It stores the submenu on the item and copies the
 * item's title into the submenu header. RestrictTo limits callers to the same library group.
 */
package app.ui;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.view.SubMenu;

import app.ui.CoN;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SubMenuCapableMenu extends MenuBuilder {
    public SubMenuCapableMenu(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl menuItem = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        SubMenuBuilder subMenu = new CoN(getContext(), this, menuItem);
        menuItem.ˋ = subMenu;
        subMenu.setHeaderTitle(menuItem.getTitle());
        return subMenu;
    }
}
