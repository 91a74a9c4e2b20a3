/*
 * A panel that slides up from the bottom over a dimmed backdrop, with an image above it and a
 * close button on its top edge. Subclasses supply the child views, the resting offset and the
 * close action. show2 must run first, because onLayout waits for the scrollable child it finds.
 * Position is shared with DragCallback through slideOffset, topOffset and slideRange: layout
 * places children from slideOffset, and the callback updates it while dragging. dismiss, slideOut
 * and onHidden animate everything away and notify the listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public abstract class SlidingImageLayout extends ViewGroup {

    /**
     * Distance from the layout top to the panel top when fully open, set in onLayout.
     */
    protected int topOffset;
    /**
     * Pixels the panel can travel from topOffset to the bottom edge. It stays 0 until the first
     * layout, which forces the settle values to be computed.
     */
    protected int slideRange;
    /**
     * Starting distance below topOffset, taken from computeOffset, or 0 in fullscreen.
     */
    protected int settleOffset;
    /**
     * -1 while no gesture is in progress.
     */
    protected float touchStartY = -1.0F;
    /**
     * Panel position as a fraction of slideRange, where 0 is fully open and about 1 is off screen.
     */
    protected float slideOffset = 0.0F;
    /**
     * Whether the close button is shown at full scale, so scaleImage starts each animation only
     * once.
     */
    protected boolean panelOpen = true;
    protected boolean isFullscreen;
    protected int maxImageHeight;
    protected ViewDragHelper dragHelper;
    protected View dimView;
    protected FloatingActionButton closeButton;
    protected ImageView imageView;
    protected View panelView;
    protected View scrollableView;
    protected Fragment fragment;
    protected OnViewMoveListener viewMoveListener;

    public interface OnViewMoveListener {
        void onSlideOut();
    }

    protected abstract int computeOffset(int offset);
    protected abstract View.OnClickListener createCloseClickListener();
    protected abstract void initChildViews();

    public SlidingImageLayout(Context context) {
        super(context);
        maxImageHeight = getResources().getDimensionPixelSize(R.dimen.sharing_fragment_image_size);
    }

    public SlidingImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxImageHeight = getResources().getDimensionPixelSize(R.dimen.sharing_fragment_image_size);
    }

    public SlidingImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxImageHeight = getResources().getDimensionPixelSize(R.dimen.sharing_fragment_image_size);
    }

    @Override protected void onFinishInflate() {
        // The subclass assigns the child fields here, before any measure or layout uses them.
        initChildViews();
        dragHelper = ViewDragHelper.create(this, 1.0F, new DragCallback(this));
    }

    @Override protected void onDraw(Canvas canvas) {
        dragHelper.continueSettling(true);
        super.onDraw(canvas);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int fullWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int fullHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        int panelHeight;
        // The close button gets the parent's own specs, the dim view fills everything, and the
        // image may take at most the full height.
        measureChild(closeButton, widthMeasureSpec, heightMeasureSpec);
        measureChild(dimView, fullWidthSpec, fullHeightSpec);
        measureChild(imageView, fullWidthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        // Image height is clamped between the default panel height and maxImageHeight. An empty
        // image in fullscreen reserves the full maxImageHeight instead: with height 1000 and
        // maxImageHeight 300, the panel measures 700.
        if (isFullscreen && imageView.getMeasuredHeight() == 0) {
            panelHeight = maxImageHeight;
        } else {
            panelHeight = Math.min(Math.max(imageView.getMeasuredHeight(), DimensionUtils.getDefaultPanelHeight(getContext())), maxImageHeight);
        }
        // Outside fullscreen, only the default panel height stays free above the panel.
        int topPadding = isFullscreen ? panelHeight : DimensionUtils.getDefaultPanelHeight(getContext());
        measureChild(panelView, fullWidthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - topPadding, MeasureSpec.EXACTLY));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // scrollableView is set in show2, so layout does nothing before that.
        if (scrollableView == null) {
            return;
        }
        int imageHeight;
        if (isFullscreen && imageView.getMeasuredHeight() == 0) {
            imageHeight = maxImageHeight;
        } else {
            imageHeight = Math.min(Math.max(imageView.getMeasuredHeight(), DimensionUtils.getDefaultPanelHeight(getContext())), maxImageHeight);
        }
        int topPadding = isFullscreen ? imageHeight : DimensionUtils.getDefaultPanelHeight(getContext());
        int maxHeight = getHeight() - topPadding;
        int measuredHeight = ((View) scrollableView.getParent()).getMeasuredHeight();
        // Short content moves topOffset down so the open panel just covers its content. With
        // height 1000 and topPadding 200, a 500 px content parent gives topOffset 500 and a 500 px
        // slide range.
        if (measuredHeight >= maxHeight) {
            topOffset = getHeight() - maxHeight;
        } else {
            topOffset = getHeight() - measuredHeight;
        }
        int slidingHeight = getHeight() - topOffset;
        // Settle values are recomputed only when bounds change or on the first layout, and
        // otherwise the drag position in slideOffset is kept.
        if (changed || slideRange == 0) {
            settleOffset = isFullscreen ? 0 : computeOffset(slidingHeight);
            slideRange = getHeight() - topOffset;
            slideOffset = (float) settleOffset / (float) slideRange;
        }
        dimView.layout(0, 0, getWidth(), getHeight());
        // Children follow the current drag position: the image sits directly above the panel, and
        // the close button is centred on the panel's top edge at the right.
        int newTop = (int) (slideOffset * (float) slideRange) + topOffset;
        panelView.layout(getPaddingLeft(), newTop,
                getWidth() - getPaddingRight(), newTop + slidingHeight);
        imageView.layout(getPaddingLeft(), newTop - imageHeight,
                getWidth() - getPaddingRight(), newTop);
        // Drag translations are cleared because the new bounds already include the position.
        imageView.setTranslationY(0.0F);
        int newLeft = getWidth() - getPaddingRight() - closeButton.getMeasuredWidth();
        closeButton.layout(newLeft, newTop - closeButton.getMeasuredHeight() / 2,
                newLeft + closeButton.getMeasuredWidth(), newTop + closeButton.getMeasuredHeight() / 2);
        closeButton.setTranslationY(0.0F);
    }

    @Override public void computeScroll() {
        // Advances a settle started by DragCallback or settle, one frame at a time.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept;
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHelper.cancel();
                touchStartY = -1.0F;
                return false;
        }
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
        }
        // Only touches over the panel can start a drag.
        if (dragHelper.isViewUnder(panelView, (int) ev.getX(), (int) ev.getY())) {
            // When the panel is fully open and the finger moves down past the touch slop, a view
            // that can still scroll up keeps the gesture. Content scrolls before the panel moves.
            if (slideOffset == 0
                    && touchStartY < ev.getY()
                    && scrollableView.canScrollVertically(-1)
                    && Math.abs(touchStartY - ev.getY()) > dragHelper.getTouchSlop()) {
                shouldIntercept = false;
            } else {
                try {
                    shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
                } catch (Exception ignored) {
                    shouldIntercept = false;
                }
            }
        } else {
            shouldIntercept = false;
        }

        return shouldIntercept;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        try {
            // An up event outside both image and panel, after no more than touch-slop movement, is
            // a tap on the backdrop and dismisses.
            if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP
                    && !dragHelper.isViewUnder(imageView, (int) ev.getX(), (int) ev.getY())
                    && !dragHelper.isViewUnder(panelView, (int) ev.getX(), (int) ev.getY())
                    && Math.abs(touchStartY - ev.getY()) <= dragHelper.getTouchSlop()) {
                dismiss();
            }
            dragHelper.processTouchEvent(ev);
        } catch (Exception ignored) {
        }
        // Every event reaching this view is consumed.
        return true;
    }

    public final void show2() {
        // The panel must hold a view tagged scrollable, and requestLayout then lets onLayout
        // position the children.
        scrollableView = panelView.findViewWithTag("scrollable");

        requestLayout();
        panelView.setVisibility(View.VISIBLE);
        // The panel starts below the bottom edge and animates up, and the close button grows in
        // with an overshoot only after the panel arrives.
        panelView.setTranslationY(getHeight() - panelView.getTop());
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setScaleX(0);
        closeButton.setScaleY(0);
        closeButton.setOnClickListener(createCloseClickListener());
        dimView.setAlpha(0.0F);
        dimView.setVisibility(View.VISIBLE);
        panelView.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    closeButton.animate().scaleX(1.0F).scaleY(1.0F)
                            .setInterpolator(new OvershootInterpolator()).setListener(null);
                }
            });
        dimView.animate().alpha(0.6F).setListener(null);
        imageView.setTranslationY((float) imageView.getHeight());
        imageView.setAlpha(0.0F);
        // The image rises and fades in 100 ms after the rest.
        imageView.animate().translationY(0).alpha(1.0F).setStartDelay(100L);
    }

    public final void dismiss() {
        // If the panel is still on screen, the close button shrinks first and then the panel
        // slides out. Otherwise the panel was already dragged off, so only the backdrop fades
        // before onHidden.
        if (slideOffset < 0.99F) {
            closeButton.animate().scaleX(0.0F).scaleY(0.0F).setDuration(150L)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                    new AnimatorListenerAdapter() {
                        @Override public final void onAnimationEnd(Animator animation) {
                            slideOut();
                        }
                    });
            imageView.animate().translationY((float) imageView.getHeight()).alpha(0.0F);
        } else {
            dimView.animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                @Override public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onHidden();
                }
            });
            imageView.animate().translationY((float) imageView.getHeight()).alpha(0.0F);
        }
    }

    protected final void slideOut() {
        // onHidden runs when the panel's slide ends, and the backdrop fade carries no listener.
        panelView.animate().translationY((float) (getHeight() - getTop())).setListener(
                new AnimatorListenerAdapter() {
            @Override public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onHidden();
            }
        });
        dimView.animate().alpha(0.0F).setListener(null);
    }

    /**
     * Hides the children and reports the slide-out to the optional listener.
     */
    protected final void onHidden() {
        if (panelView != null) {
            panelView.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            dimView.setVisibility(View.INVISIBLE);
        }
        if (viewMoveListener != null) {
            viewMoveListener.onSlideOut();
        }
    }

    /**
     * Runs on every drag step, so panelOpen limits animations to state changes. It scales the
     * close button, not the image.
     */
    protected final void scaleImage(boolean scaleDown) {
        if (panelOpen && scaleDown) {
            panelOpen = false;
            closeButton.animate().scaleX(0.0F).scaleY(0.0F).setInterpolator(
                    new AccelerateInterpolator()).setDuration(150L);
        } else if (!panelOpen && !scaleDown) {
            panelOpen = true;
            closeButton.animate().scaleX(1.0F).scaleY(1.0F).setInterpolator(
                    new AccelerateDecelerateInterpolator()).setDuration(150L);
        }
    }

    public void setOnViewMoveListener(OnViewMoveListener listener) {
        viewMoveListener = listener;
    }

    /**
     * Scrolls content to the top and glides the panel a third of slideRange below the open
     * position, for example 200 px down for a 600 px range.
     */
    public final void settle() {
        scrollableView.scrollTo(0, 0);
        int height = (int) (getPaddingTop() + topOffset + (float) slideRange * 0.33333334F);
        if (dragHelper.smoothSlideViewTo(panelView, panelView.getLeft(), height)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Takes effect at the next measure and layout, since this setter requests none.
     */
    public void setMaxImageHeight(int maxImageHeight) {
        this.maxImageHeight = maxImageHeight;
    }
}
