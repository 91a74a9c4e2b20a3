/*
 * Indeterminate progress spinner shown over an ad presenter while it loads. showWhileLoading makes
 * the view visible and registers a listener on the presenter's event bus. That listener hides the
 * view when a RecordEntity event arrives. The spinner is 40dp, tinted white and centered in the
 * view.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class LoadingView extends AdPresenterView {
    private final ProgressBar progressBar;
    /**
     * Registered on the event bus in showWhileLoading; visibility 8 is View.GONE, which hides the
     * view and frees its space.
     */
    private final EntityDao<RecordEntity> hideListener = new EntityDao<RecordEntity>() {
        @Override
        public final Class<RecordEntity> getEventType() {
            return RecordEntity.class;
        }

        @Override
        public final void onEvent(BaseEvent adEvent) {
            LoadingView.this.setVisibility(8);
        }
    };

    @Override
    protected final void showWhileLoading(AdPresenter adPresenter) {
        setVisibility(0);
        adPresenter.eventBus.register(this.hideListener);
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Unit 1 is COMPLEX_UNIT_DIP, so 40dp becomes pixels for the screen's density.
        int size = (int) TypedValue.applyDimension(1, 40.0f, getResources().getDisplayMetrics());
        this.progressBar = new ProgressBar(getContext());
        this.progressBar.setIndeterminate(true);
        // -1 is opaque white, and SRC_IN paints the spinner's pixels in that color.
        this.progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        layoutParams.addRule(13);
        addView(this.progressBar, layoutParams);
    }
}
