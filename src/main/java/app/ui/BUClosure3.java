/*
 * Click handler that launches SsoLoginActivity. The stored debug activity serves as both the
 * intent's context and the activity that starts it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class BUClosure3 implements View.OnClickListener {
    final SsoDebugActivity activity;

    BUClosure3(SsoDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SsoLoginActivity.class));
    }
}
