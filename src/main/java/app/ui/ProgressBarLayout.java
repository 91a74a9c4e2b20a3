/*
 * Shows playback progress as a horizontal bar of the given height. After onEvent attaches an
 * AdPresenter, three listeners on its event bus drive the bar. Two of them read position and
 * duration and animate the bar up to 250 ms ahead, while the third only stops the running
 * animation. The bar uses a 0 to 10000 scale, so fractions of the duration map to whole steps.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressBarLayout extends RelativeLayout implements ProgressListener {
    private ObjectAnimator progressAnimator;
    public ProgressBar progressBar;
    private EntityDao progressUpdateListener = new ModelType() {
        @Override
        public final void onEvent(BaseEvent baseEvent) {
            if (progressSource != null) {
                int duration = progressSource.getDuration();
                int position = progressSource.getCurrentPosition();

                cancelAnimation();

                // Animates only when playback has passed the last animated position and is not
                // finished. A repeated or earlier position leaves the bar where the cancelled
                // animation stopped.
                if (lastProgress.get() < position && duration > position) {
                    // The long cast stops position times 10000 from overflowing int beyond about
                    // 214 seconds. With duration 10000 and position 4000, the bar goes from 4000
                    // to 4250 over 250 ms. At position 9900 the target clamps to 10000 and the
                    // animation lasts 100 ms.
                    int currentProgress = (int) ((long) position * 10000 / duration);
                    int targetProgress = (int) ((long) Math.min(position + 250, duration) * 10000 / duration);

                    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{currentProgress, targetProgress});
                    progressAnimator.setDuration(Math.min(250, duration - position));
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.start();

                    lastProgress.set(position);
                }
            }
        }
    };
    /**
     * Stops any animation in flight and leaves the bar where it is.
     */
    private EntityDao completionListener = new CompletionEventListener() {
        @Override
        public final void onEvent(BaseEvent baseEvent) {
            cancelAnimation();
        }
    };
    private EntityDao timeListener = new PagedItemFactory() {
        @Override
        public final void onEvent(BaseEvent baseEvent) {
            if (progressSource != null) {
                int duration = progressSource.getDuration();
                int position = progressSource.getCurrentPosition();

                cancelAnimation();

                // The same logic as progressUpdateListener, so either event type advances the bar.
                if (lastProgress.get() < position && duration > position) {
                    int currentProgress = (int) ((long) position * 10000 / duration);
                    int targetProgress = (int) ((long) Math.min(position + 250, duration) * 10000 / duration);

                    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{currentProgress, targetProgress});
                    progressAnimator.setDuration(Math.min(250, duration - position));
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.start();

                    lastProgress.set(position);
                }
            }
        }
    };

    public AdPresenter progressSource;

    /**
     * Starting at -1 lets an event at position 0 still animate.
     */
    private AtomicInteger lastProgress = new AtomicInteger(-1);

    public ProgressBarLayout(Context context, int height) {
        super(context);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        progressBar.setLayoutParams(params);

        ColorDrawable progressBackground = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable secondaryProgress = new ColorDrawable(Color.TRANSPARENT);
        // A negative scale height means no vertical scaling, so only the width follows the level
        // and the blue fill grows from the start edge.
        ScaleDrawable mainProgress = new ScaleDrawable(
                new ColorDrawable(Color.parseColor("#4080ff")),
                Gravity.START,
                1.0F,
                -1.0F);

        LayerDrawable progressDrawable = new LayerDrawable(
                new Drawable[] {progressBackground, secondaryProgress, mainProgress});
        // ProgressBar finds its layers by these ids, and both lower layers are transparent, so
        // only the fill shows.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.secondaryProgress);
        progressDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setMax(10000);

        addView(progressBar);
    }

    /**
     * Keeps the presenter so the listeners can read its position and duration, then subscribes all
     * three to its bus.
     */
    @Override public final void onEvent(AdPresenter progressSource) {
        this.progressSource = progressSource;
        PlayerEventBus<EntityDao, BaseEvent> eventBus = progressSource.eventBus;

        eventBus.register(completionListener);
        eventBus.register(timeListener);
        eventBus.register(progressUpdateListener);
    }

    /**
     * Clearing the target detaches the animator from the bar, and the method does nothing when no
     * animation exists.
     */
    public final void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.setTarget(null);
            progressAnimator = null;
            progressBar.clearAnimation();
        }
    }
}
