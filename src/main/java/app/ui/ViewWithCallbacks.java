/*
 * Pairs a view with its ExtendedCallbacks in package-visible fields set by the constructor.
 */
package app.ui;

import android.view.View;

public final class ViewWithCallbacks {
    ExtendedCallbacks callbacks;
    View view;

    public ViewWithCallbacks(View view, ExtendedCallbacks extendedCallbacks) {
        this.view = view;
        this.callbacks = extendedCallbacks;
    }
}
