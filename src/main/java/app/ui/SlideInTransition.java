package app.ui;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

/**
 * Specialization of {@link BaseSlideTransition} that scrolls and slides from the right.
 */
public final class SlideInTransition extends BaseSlideTransition {
    private WidthAnimation slideAnimation;
    View detailView;
    TrainingListView scrollContainer;

    public SlideInTransition(SlideHost host, LockableViewPager viewPager, View overlayView, FragmentManager fragmentManager, View detailView, TrainingListView scrollContainer) {
        super(host, viewPager, overlayView, fragmentManager);
        this.detailView = detailView;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public void onSlideInPrepare() {
        super.onSlideInPrepare();

        // Create the animation and move the slide outside the screen
        slideAnimation = new WidthAnimation(detailView);
        slideView.setTranslationX(slideView.getMeasuredWidth());
    }

    @Override
    public void onSlideIn() {
        // Animate so that the slide is completely inside the screen
        slideView.animate().translationX(0).start();

        // Set the width so that the detail view makes room for the slide
        detailView.getLayoutParams().width = slideView.getWidth() + (scrollContainer.contentWidth - scrollContainer.getMeasuredWidth());
        detailView.setLayoutParams(detailView.getLayoutParams());

        // Set up a listener for width changes
        scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (selectedSet == null) {
                    ViewTreeObserver obs = scrollContainer.getViewTreeObserver();

                    // Safely remove the listener depending on API level
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                        obs.removeGlobalOnLayoutListener(this);
                    }else{
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }

                // The layout changed, so update the detail view's width
                detailView.getLayoutParams().width = slideView.getWidth() + (scrollContainer.contentWidth - scrollContainer.getMeasuredWidth());
                detailView.setLayoutParams(detailView.getLayoutParams());
            }
        });
    }

    @Override
    public void onSlideOut() {
        // Animate the detail view's width
        slideAnimation.reset();
        detailView.startAnimation(slideAnimation);

        // Move the slide outside the screen
        slideView.animate().translationX(slideView.getWidth()).start();
    }

    @Override
    protected void scrollToSelected() {
        // Scroll so that the selected element is at the center of the visible area
        int targetX = (scrollView.getWidth() - slideView.getWidth()) / 2;
        HorizontalScrollView scroll = scrollView;
        TrainingSetAdapter adapter = this.adapter;
        TrainingSet set = selectedSet;

        View selectedView = adapter.listView.findSetView(set.hashCode());
        int positioning = (int) selectedView.getX() + selectedView.getWidth() / 2 - targetX;

        scroll.smoothScrollTo(positioning, 0);
    }
}
