/*
 * Adapts a SupportSubMenu to the framework SubMenu interface. The wrapped object is held by
 * BaseMenuWrapper and read back with a cast in getSubMenu. Each header and icon call forwards to
 * the wrapped submenu, and each setter returns this wrapper rather than the inner menu, so chained
 * calls keep going through the adapter. getItem wraps the inner item with the base class's
 * wrapMenuItem.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

@RequiresApi(14)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SubMenuWrapper extends BaseMenuWrapper implements SubMenu {
    SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
    }

    public SupportSubMenu getSubMenu() {
        // The cast holds because the constructor only accepts a SupportSubMenu.
        return (SupportSubMenu) mWrappedObject;
    }

    @Override
    public MenuItem getItem() {
        // Returns a wrapped item, so callers get the framework MenuItem type.
        return wrapMenuItem(getSubMenu().getItem());
    }

    @Override
    public SubMenu setHeaderTitle(int title) {
        getSubMenu().setHeaderTitle(title);
        // Returning the wrapper keeps builder chains on the SubMenu type.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        getSubMenu().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        getSubMenu().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        getSubMenu().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        getSubMenu().setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // Returns nothing, so there is no chaining here.
        getSubMenu().clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        getSubMenu().setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        getSubMenu().setIcon(icon);
        return this;
    }
}
