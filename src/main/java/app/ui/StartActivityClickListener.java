/*
 * Dialog button handler that opens StartActivity from the subscriber's current context, whichever
 * button was pressed.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradatro.android.appstart.StartActivity;

final class StartActivityClickListener implements DialogInterface.OnClickListener {
    final GoldStateSubscriber subscriber;

    StartActivityClickListener(GoldStateSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.subscriber.getContext();
        Intent intent = new Intent(context, StartActivity.class);
        // The combined flags clear activities above an existing StartActivity in the task and
        // reuse it rather than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
