/*
 * Click handler that ignores the clicked view and runs the debug activity's actionHandler on every
 * tap.
 */
package app.ui;

import android.view.View;

final class BUClosure4 implements View.OnClickListener {
    final SsoDebugActivity activity;

    BUClosure4(SsoDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.actionHandler.execute();
    }
}
