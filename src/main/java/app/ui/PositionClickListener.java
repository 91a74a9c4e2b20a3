/*
 * Pairs a click listener with a callback and an item position, both fixed when the instance is
 * created.
 */
package app.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final Callback callback;
    final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

    }

    public interface Callback {

    }
}
