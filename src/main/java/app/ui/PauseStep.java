/*
 * Shows the paused state while a workout is on hold: entry sets the pause text and state flags and
 * hides the player controls, exit restores them, and start announces the pause by voice. Together,
 * its timer hooks keep paused time out of the session timer.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;

import org.greenrobot.eventbus.EventBus;

public final class PauseStep extends WorkoutStep {

    private final Context context;

    public PauseStep(Context context) {
        this.context = context;
    }

    @Override
    public final void onEnter(WorkoutFlow flow) {
        ViewStateDispatcher presenter = flow.controls;
        presenter.setSecondaryText(context.getString(R.string.pause));
        presenter.setHiddenState(true);
        presenter.setActivatedState(true);
        presenter.setFlags(true, false);
        presenter.setPlayerControlsVisible(false);
    }

    @Override
    public final void onExit(WorkoutFlow flow) {
        ViewStateDispatcher presenter = flow.controls;
        presenter.setHiddenState(false);
        presenter.setActivatedState(false);
        presenter.setFlags(false, true);
        presenter.setPlayerControlsVisible(true);
    }

    @Override
    public final void clearFlow(WorkoutFlow flow) {
    }

    @Override
    public final void onStart(WorkoutFlow flow) {
        EventBus.getDefault().post(new VoiceFeedbackEvent("workout_paused", true));
    }

    @Override
    public final void accumulatePauseTime(WorkoutFlow flow) {
        // When entered with accumulate set, banks the running time up to now: startedAt 1000 and
        // now 4000 add 3000 to elapsed and move startedAt to 4000.
        ElapsedTimer timer = flow.event.timer;
        if (timer.running) {
            long startedAt = timer.startedAt;
            long now = System.currentTimeMillis();
            timer.startedAt = now;
            timer.elapsed += now - startedAt;
        }
    }

    @Override
    public final void onCancel(WorkoutFlow flow) {
        // On leaving the pause, restarting startedAt at now drops the paused interval, so it never
        // reaches elapsed.
        ElapsedTimer timer = flow.event.timer;
        if (timer.running) {
            timer.startedAt = System.currentTimeMillis();
        }
    }

    @Override
    public final boolean isAvailable(WorkoutFlow flow) {
        // Never a prev or next target, and adds nothing to remainingTime.
        return false;
    }

    @Override
    public final int getDuration(WorkoutFlow flow) {
        return 0;
    }

    @Override
    public final void onClick(View view) {
    }
}
