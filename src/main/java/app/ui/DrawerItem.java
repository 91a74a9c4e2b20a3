package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * An entry of the navigation drawer: a screen (fragment) to show, or a row that handles its own
 * click (a link, a divider).
 */
public interface DrawerItem {

    boolean isSelectable();

    Fragment createFragment(Context context);

    int getOrder();

    int getItemId();

    String getFragmentName();

    /** Handles the click itself (opens an intent, a class or a URL); false when the item's fragment is to be shown. */
    boolean navigate(ActionBarHostActivity activity);

    View getView(Context context, int position, View view, ViewGroup parent, DrawerItemAdapter adapter);

    boolean isHighlighted();

    default int getId() {
        return getItemId();
    }

    default String getFragmentClassName() {
        return getFragmentName();
    }

    /** True when the click was handled by the item; a row without a fragment never becomes the selection. */
    default boolean handleClick(Activity activity) {
        if (activity instanceof ActionBarHostActivity) {
            return navigate((ActionBarHostActivity) activity);
        }
        return getFragmentName() == null;
    }

    default int getTitleRes() {
        return 0;
    }

    default boolean isToolbarTransparent() {
        return false;
    }

    default boolean isContentBehindStatusBar() {
        return false;
    }
}
