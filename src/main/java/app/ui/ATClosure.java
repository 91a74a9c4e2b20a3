/*
 * Blocks touch input: attached as a touch listener, it reports each event as handled, so the
 * view's own touch handling never runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

final class ATClosure implements View.OnTouchListener {
    final WebAuthActivity activity;

    ATClosure(WebAuthActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
