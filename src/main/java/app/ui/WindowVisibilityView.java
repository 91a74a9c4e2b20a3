/*
 * Zero-size view that passes each change in its window's visibility to a listener as an int.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class WindowVisibilityView extends View
{
    public WindowVisibilityView(final Context context, IntValueListener listener) {
        super(context);
        visibilityListener = listener;
        // Zero width and height keep it from taking space in the layout that holds it.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // A null listener is allowed and simply ignores the changes.
        if (visibilityListener != null) {
            visibilityListener.onValueChanged(visibility);
        }
    }

    private IntValueListener visibilityListener;
}
