/*
 * Implements the workout screen view by writing into views held in public fields, which must be
 * assigned before any method is called. Most methods set a text or switch one view between VISIBLE
 * and GONE. The extra-mile panel is inflated from its stub the first time it is needed. hideAll
 * then drains two bars, second then first, for five seconds each. When the last one ends without
 * being cancelled, an ExtraMileCountdownFinishedEvent is posted.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.events.ExtraMileCountdownFinishedEvent;
import com.dradatro.android.sixpack.layout.WorkoutProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class PlayerUiListener implements WorkoutPageView {
    public WorkoutProgressView workoutProgressView;
    public View playView;
    public View nextView;
    public View prevView;
    public View backView;

    public TextView repetitionsText;
    public TextView repetitionsGoalText;
    public TextView elapsedTimeText;
    public TextView demoText;
    public TextView pauseText;
    public TextView extraMileText;

    public View pauseView;
    public ImageButton pauseButton;
    public TextView recoveryText;
    public ImageButton resumeButton;
    public Button pauseContinueButton;
    public ViewStub extraMileStub;
    public TextView pauseTimeText;
    public View bottomBar;
    public View controlsView;

    public View extraMileView;
    public View extraMileNoView;
    public View extraMileYesView;
    public ThinProgressView extraMileProgress1;
    public ThinProgressView extraMileProgress2;
    /**
     * True while the second bar drains, telling the shared end listener to start the first bar
     * next. It is cleared once that chain step runs.
     */
    boolean extraMileStarted;
    /**
     * Holds the most recent countdown animator only; startAnimation cancels it.
     */
    private ObjectAnimator progressAnimator;
    /**
     * One listener is shared by every countdown animator, so its cancelled flag describes the
     * latest run. Start clears the flag and cancel sets it. Android calls onAnimationEnd after
     * onAnimationCancel, which is why end checks the flag.
     */
    public Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        private boolean cancelled;

        @Override
        public final void onAnimationEnd(Animator animator) {
            try {
                // A cancelled run ends silently, with neither the next bar nor the finish event
                // following.
                if (!cancelled)
                    if (extraMileStarted) {
                        animateProgress(extraMileProgress1);
                        extraMileStarted = false;
                    } else {
                        EventBus.getDefault().post(new ExtraMileCountdownFinishedEvent());
                    }
            } catch (Exception e) {
                // Errors in the chain are logged instead of being thrown into the animation
                // framework.
                Logger.forTag(getClass().getSimpleName()).error(e, e.getMessage());
            }
        }


        @Override
        public final void onAnimationCancel(Animator animator) {
            this.cancelled = true;
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            this.cancelled = false;
        }
    };


    @Override
    public final void setTrainingSets(List<TrainingSet> trainingSets) {
        workoutProgressView.setTrainingActivities(trainingSets);
    }

    @Override
    public final void hideVideo() {
        // Only marks the progress view as having an extra-mile entry; no video view is touched.
        workoutProgressView.setHasExtraMile();
    }

    @Override
    public final void setProgress(int set, boolean animated) {
        workoutProgressView.setCurrentSet(set, animated);
    }

    @Override
    public final void hidePauseView() {
        workoutProgressView.pause();
    }

    @Override
    public final void showBottomBar() {
        workoutProgressView.startProgressAnimation();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Both extra-mile buttons share one listener, which has to tell them apart by view. The
        // buttons exist only after resetProgress has inflated the panel.
        this.extraMileYesView.setOnClickListener(clickListener);
        this.extraMileNoView.setOnClickListener(clickListener);
    }

    @Override
    public final void setPrevVisible(boolean prevVisible) {
        this.prevView.setVisibility(prevVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setPlayVisible(boolean playVisible) {
        this.playView.setVisibility(playVisible?View.VISIBLE:View.GONE);
    }


    @Override
    public final void resetProgress() {
        // Inflates the stub once and looks up its buttons and bars; later calls do nothing. A
        // ViewStub can only be inflated once, so the null check guards the second call.
        if(this.extraMileView == null) {
            this.extraMileView = this.extraMileStub.inflate();
            this.extraMileNoView = this.extraMileView.findViewById(com.dradatro.android.butttrainer.lite.R.id.workout_extra_mile_no);
            this.extraMileYesView = this.extraMileView.findViewById(com.dradatro.android.butttrainer.lite.R.id.workout_extra_mile_yes);
            this.extraMileProgress1 = (ThinProgressView)this.extraMileView.findViewById(com.dradatro.android.butttrainer.lite.R.id.workout_extra_mile_progress1);
            this.extraMileProgress2 = (ThinProgressView)this.extraMileView.findViewById(com.dradatro.android.butttrainer.lite.R.id.workout_extra_mile_progress2);
        }

    }

    @Override
    public final void setControlsVisible(boolean controlsVisible) {
        // Makes sure the panel exists before its visibility is set.
        this.resetProgress();
        this.extraMileView.setVisibility(controlsVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setNextVisible(boolean nextVisible) {
        this.nextView.setVisibility(nextVisible?View.VISIBLE:View.GONE);
    }



    @Override
    public final void showVideo() {
        // Fills both bars, the starting state that hideAll drains from.
        this.extraMileProgress1.setProgress(1.0F);
        this.extraMileProgress2.setProgress(1.0F);
    }


    @Override
    public void setPauseContinueEnabled(boolean buttonVisible) {
        this.pauseContinueButton.setVisibility(buttonVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setPauseButtonsVisible(boolean pauseVisible, boolean resumeVisible) {
        this.pauseButton.setVisibility(pauseVisible?View.VISIBLE:View.GONE);
        this.resumeButton.setVisibility(resumeVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setDemoText(String text) {
        this.demoText.setText(text);
    }

    @Override
    public final void setBackVisible(boolean backVisible) {


        // Showing pops the demo text from zero scale to full size; hiding has no animation.
        this.demoText.setVisibility(backVisible?View.VISIBLE:View.GONE);
        if(backVisible) {
            this.demoText.setScaleX(0.0F);
            this.demoText.setScaleY(0.0F);
            this.demoText.animate().scaleX(1.0F).scaleY(1.0F);
        }

    }

    @Override
    public final void setPauseText(String text) {
        this.pauseText.setText(text);
    }

    @Override
    public final void setBackgroundVisible(boolean backgroundVisible) {
        // Only the pause text's visibility changes.
        this.pauseText.setVisibility(backgroundVisible?View.VISIBLE:View.GONE);


    }

    @Override
    public final void setPauseVisible(boolean pauseVisible) {
        // Both repetition texts switch together.
        this.repetitionsText.setVisibility(pauseVisible?View.VISIBLE:View.GONE);
        this.repetitionsGoalText.setVisibility(pauseVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setRepetitions(int repetitionCount, int goalCount) {
        this.repetitionsText.setText(String.valueOf(repetitionCount));
        // Example: 5 and 12 display "5" and " / 12".
        this.repetitionsGoalText.setText(" / " + String.valueOf(goalCount));
    }

    @Override
    public final void setRepetitionCount(int repetitionCount) {
        // The count is formatted as seconds, so 75 becomes "01:15".
        this.elapsedTimeText.setText(DateUtils.formatElapsedTime(repetitionCount));
    }

    @Override
    public void setRecoveryButtonEnabled(boolean enabled) {
        this.recoveryText.setVisibility(enabled?View.VISIBLE:View.GONE);
    }

    @Override
    public void setExtraMileVisible(boolean visible) {
        this.extraMileText.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Animates the view's "progress" property linearly from 1 to 0 over 5000 ms, so the view needs
     * a float progress setter. Every frame invalidates the view so it redraws. Each call replaces
     * the stored animator, so startAnimation can only reach the latest run.
     */
    final void animateProgress(final ThinProgressView progressView) {
        this.progressAnimator = ObjectAnimator.ofFloat(progressView, "progress", new float[]{1.0F, 0.0F});
        this.progressAnimator.addListener(this.animationListener);
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if(progressView != null) {
                    progressView.invalidate();
                }

            }
        });
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.setDuration(5000L);
        this.progressAnimator.start();
    }

    @Override
    public final void hideAll() {
        // The flag is set before starting, so the end of this run chains into the first bar.
        extraMileStarted = true;
        animateProgress(extraMileProgress2);
    }


    @Override
    public final void setCountdownText(String text) {
        // setCountdownText and setTime write the same view, and the last call wins.
        this.pauseTimeText.setText(text);
    }

    @Override
    public final void setTime(String text) {
        this.pauseTimeText.setText(text);
    }

    @Override
    public final void setCountdownVisible(boolean visible) {
        // Toggles the same view that setCountdownText and setTime write.
        this.pauseTimeText.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setContinueVisible(boolean visible) {
        // recoveryText is driven both here and by setRecoveryButtonEnabled.
        this.recoveryText.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setRecoverVisible(boolean visible) {
        // Toggles the pause view, not a recovery control.
        this.pauseView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setAddTimeVisible(boolean visible) {
        // Drives the same button as setPauseContinueEnabled.
        this.pauseContinueButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Hides or shows the whole segmented progress view.
        this.workoutProgressView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setBottomBarVisible(boolean visible) {
        this.bottomBar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void setPlayerControlsVisible(boolean visible) {
        // Toggles the controls container only; the play, next and previous views are toggled by
        // their own methods.
        this.controlsView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public final void startAnimation() {
        // Cancels only the current countdown. Through the shared listener this also stops the
        // chained bar and the finish event. Before the first countdown it does nothing.
        if(this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
    }
}
