/*
 * Runs the extra-mile offer as a workout step. On entry it hides the player controls and bottom
 * bar, resets progress and shows video on each page view, and takes over click handling. If the
 * session already chose the extra mile, the step skips itself. Otherwise it marks the timer
 * complete, hides the views and announces the offer by voice. The user can then finish the flow or
 * accept and continue into the remaining steps, and a countdown event also finishes it. The flow
 * reference set in onEnter and cleared in clearFlow gates the click and event handlers.
 */
package app.ui;

import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.events.ExtraMileCountdownFinishedEvent;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtraMileStep extends EventForwardingBase implements View.OnClickListener {

    private WorkoutFlow flow;

    @Override
    public final void onEnter(WorkoutFlow flow) {
        this.flow = flow;
        ViewStateDispatcher presenter = flow.controls;
        presenter.setPlayerControlsVisible(false);
        presenter.setBottomBarVisible(false);
        for (WorkoutPageView view : presenter.listeners) {
            view.resetProgress();
        }
        for (WorkoutPageView view : presenter.listeners) {
            view.showVideo();
        }
        presenter.setSelectedState(true);
        presenter.setLoadingState(true);
        presenter.setClickListener(this);
        // Registered only while entered, since onExit unregisters, so countdown events reach this
        // step only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void accumulatePauseTime(WorkoutFlow flow) {
    }

    @Override
    public final void onExit(WorkoutFlow flow) {
        EventBus.getDefault().unregister(this);
        ViewStateDispatcher presenter = flow.controls;
        presenter.setPlayerControlsVisible(true);
        presenter.setBottomBarVisible(true);
        presenter.setSelectedState(false);
        presenter.setLoadingState(false);
    }

    @Override
    public final void clearFlow(WorkoutFlow flow) {
        // Nulling flow turns later clicks and countdown events into no-ops; the flow's next()
        // reaches this through onCancel.
        this.flow = null;
        ViewStateDispatcher presenter = flow.controls;
        for (WorkoutPageView view : presenter.listeners) {
            view.startAnimation();
        }
        presenter.setClickListener(null);
    }

    @Override
    public final boolean isAvailable(WorkoutFlow flow) {
        // Returning false keeps the fragment's prev and next buttons from ever landing on this
        // step.
        return false;
    }

    @Override
    public final int getDuration(WorkoutFlow flow) {
        // Adds nothing to the flow's remainingTime.
        return 0;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExtraMileCountdownFinishedEvent event) {
        if (this.flow != null) {
            this.flow.finish();
        }
    }

    @Override
    public final void onStart(WorkoutFlow flow) {
        if (flow.event.extraMile) {
            flow.next();
        } else {
            flow.event.timer.completion.setCompleted(true);
            ViewStateDispatcher presenter = flow.controls;
            for (WorkoutPageView view : presenter.listeners) {
                view.hideAll();
            }
            EventBus.getDefault().post(new VoiceFeedbackEvent("extra_mile"));
        }
    }

    @Override
    public void onClick(View view) {
        if (this.flow != null) {
            WorkoutFlow flow = this.flow;
            switch (view.getId()) {
                case R.id.workout_extra_mile_no:
                    flow.finish();
                    break;
                case R.id.workout_extra_mile_yes:
                    postListeners();
                    for (WorkoutPageView pageView : flow.controls.listeners) {
                        pageView.hideVideo();
                    }
                    flow.event.extraMile = true;
                    // drop all steps up to and including the current one
                    while (flow.steps.remove(0) != flow.currentStep) {
                    }
                    // The loop needs currentStep to be in steps. It was just removed, so indexOf
                    // normally yields -1 and next() then advances to index 0, the step after it:
                    // steps [A, X, B] with X current become [B], and B is entered.
                    flow.currentIndex = flow.steps.indexOf(flow.currentStep);
                    EventBus.getDefault().post(new VoiceFeedbackEvent("extra_mile_activated"));
                    flow.next();
                    break;
            }
        }
    }

    @Override
    public final void onCancel(WorkoutFlow flow) {
        clearFlow(flow);
    }
}
