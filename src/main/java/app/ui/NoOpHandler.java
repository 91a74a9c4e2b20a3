/*
 * Implements DataHandler with methods that do nothing: events and errors are ignored, fetchItems
 * returns null rather than a list, and isEnabled reports false.
 */
package app.ui;

import android.content.Context;

import java.util.List;

public final class NoOpHandler implements DataHandler {
    @Override
    public final void handleEvent(Object obj) {
    }

    @Override
    public final void handleError(Object obj) {
    }

    @Override
    public final List fetchItems(Object obj) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    Context context;

    public NoOpHandler(Context context) {
        this.context = context;
    }
}
