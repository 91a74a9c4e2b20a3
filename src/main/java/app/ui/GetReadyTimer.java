/*
 * Counts down the get-ready pause and writes each tick into the CountdownState's UI. From six
 * seconds down it shows the time formatted as elapsed time, at 5 s it speaks "get ready", from 3
 * to 1 it shows the bare digit, and at 0 it shows and speaks "go". When showCountdown is set, each
 * tick also refreshes a list item.
 */
package app.ui;

import android.text.format.DateUtils;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;

import org.greenrobot.eventbus.EventBus;

final class GetReadyTimer extends CountdownTimer {

    final CountdownState state;

    GetReadyTimer(CountdownState state, long duration) {
        super(duration);
        this.state = state;
    }

    @Override
    public void onTick(long untilFinished) {
        // Floors to whole seconds, so 3999 ms reads as 3.
        int seconds = (int) Math.floor(1.0f * untilFinished / 1000);

        if (seconds == 5) {
            EventBus.getDefault().post(new VoiceFeedbackEvent("get_ready"));

        }

        if (seconds <= 0) {
            state.ui.setActivatedState(false);
            state.ui.setSecondaryText(state.context.getString(R.string.go));
            EventBus.getDefault().post(new VoiceFeedbackEvent("go"));
        } else if (seconds < 4) {
            state.ui.setActivatedState(false);
            state.ui.setSecondaryText(String.valueOf(seconds));
            state.ui.setHiddenState(true);
        } else {
            // formatElapsedTime renders seconds as a clock string, for example 12 as 00:12.
            state.ui.setSecondaryText(DateUtils.formatElapsedTime(seconds));
        }

        if (state.showCountdown) {
            // The list item index is the step's starting second plus the seconds still to go.
            state.ui.notifyItemChanged(state.elapsedSeconds + seconds);
        }
    }

    @Override
    public void onFinish() {
        // ui is null once onExit has run, so finishing after the step is left only skips the text.
        if (state.ui != null) {
            state.ui.setSecondaryText(state.context.getString(R.string.go));
        }
    }
}
