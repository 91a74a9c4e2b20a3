/*
 * Countdown callbacks for RecoveryTimerController. Each tick writes a formatted time into the
 * controller's workout view, and finishing shows the "go" text and advances the controller's flow.
 */
package app.ui;

import android.text.format.DateUtils;

import com.dradatro.android.butttrainer.lite.R;

final class RecoveryCountDownTimer extends CountdownTimer {
    final RecoveryTimerController controller;

    RecoveryCountDownTimer(RecoveryTimerController controller,
                           long millis) {
        super(millis);
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        this.controller.workoutView.setTime(this.controller.context.getString(R.string.go));
        this.controller.holder.next();
    }

    @Override
    public final void onTick(long millis) {
        // Adds the controller's elapsedMillis to the remaining millis and rounds to whole seconds;
        // e.g. 5000 + 12400 ms gives 17, shown as 00:17.
        int i = Math.round(
                ((float) (this.controller.elapsedMillis + millis) / 1000.0F));
        this.controller.workoutView.setTime(DateUtils.formatElapsedTime(i));
    }
}
