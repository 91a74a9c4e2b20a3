/*
 * A horizontal scroller that keeps one item centred. Items go into an inner horizontal
 * LinearLayout whose padding lets the first and last items reach the middle, and touch release,
 * fling and detach all snap to the item nearest the centre. snapIndex remembers the last snap
 * target so that a fling from a settled item moves exactly one item, and flingRequested stops
 * onTouchEvent from replacing that move with a plain snap.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SnappingScrollView extends HorizontalScrollView {
    private LinearLayout itemContainer;
    private float spacing;
    private boolean flingRequested;
    /**
     * Index last passed to scrollToItem; clamped into range whenever there are children, otherwise
     * stored as given, which can be -1.
     */
    private int snapIndex;

    public SnappingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initLayout(context);
    }

    public SnappingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(context);
    }

    public SnappingScrollView(Context context) {
        super(context);
        this.initLayout(context);
    }

    private void initLayout(Context context) {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.itemContainer = new LinearLayout(context);
        this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        // -2 and -1 are WRAP_CONTENT wide and MATCH_PARENT tall, so the strip grows with its items
        // and fills the scroller's height.
        this.itemContainer.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        this.addView(this.itemContainer);
        // Runs once, after the first layout when widths are known, then unregisters itself.
        this.itemContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            public final void onGlobalLayout() {
                ViewTreeObserver observer = SnappingScrollView.this.itemContainer.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16; older releases only have the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    observer.removeGlobalOnLayoutListener(this);
                }

                SnappingScrollView.this.applyPaddingAndSpacing();
            }
        });
    }

    private void applyPaddingAndSpacing() {
        int width = this.getWidth();
        int childCount = this.itemContainer.getChildCount();
        if (childCount > 0) {
            int firstWith = this.itemContainer.getChildAt(0).getWidth();
            // Half of the space beside the first item, so at scroll 0 it sits centred; e.g. width
            // 1080 and item width 300 give 390.
            int padStart = (width - firstWith) / 2;
            int lastWith = this.itemContainer.getChildAt(childCount - 1).getWidth();
            int padEnd = (width - lastWith) / 2;
            this.itemContainer.setPadding(padStart, this.itemContainer.getPaddingTop(), padEnd, this.itemContainer.getPaddingBottom());

            // Starts at 1 so spacing goes only between items, with no margin before the first.
            for (int i = 1; i < childCount; ++i) {
                View child = this.itemContainer.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                layoutParams.setMargins((int) this.spacing, 0, 0, 0);
                child.setLayoutParams(layoutParams);
            }
        }

        // findNearestItem may return -1, which scrollToItem clamps to the first item.
        this.scrollToItem(this.findNearestItem());
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // Margins are only set in applyPaddingAndSpacing, so a new spacing shows on the next
        // addItem or on the first global layout.
        this.requestLayout();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Reset before calling super, since super can call fling on release, which may set it.
        this.flingRequested = false;
        boolean consumed = super.onTouchEvent(event);
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; if no fling took over, the release
        // snaps to the nearest item.
        if (!this.flingRequested && (event.getActionMasked() == 1 || event.getActionMasked() == 3)) {
            this.scrollToItem(this.findNearestItem());
        }

        return consumed;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.scrollToItem(this.findNearestItem());
    }

    private void scrollToItem(int position) {
        if (this.itemContainer.getChildCount() > 0) {
            // Clamping turns -1, or a step past either end, into the first or last item.
            position = Math.max(0, Math.min(position, this.itemContainer.getChildCount() - 1));
            View nearestItem = this.itemContainer.getChildAt(position);
            // Scrolls so the item's centre meets the view's centre; e.g. item left 690, width 300,
            // view width 1080 give 690 + 150 - 540 = 300.
            int scrollPos = nearestItem.getLeft() + nearestItem.getWidth() / 2 - this.getWidth() / 2;
            this.smoothScrollTo(scrollPos, 0);
        }

        this.snapIndex = position;
    }

    private int findNearestItem() {
        // A distance must be below the container width to count; if none is, -1 is returned.
        float minDist = (float) this.itemContainer.getWidth();
        int minIndex = -1;

        for (int i = 0; i < this.itemContainer.getChildCount(); ++i) {
            View item = this.itemContainer.getChildAt(i);
            // Distance between the view's centre in content coordinates and the item's centre.
            float dist = Math.abs((float) (this.getScrollX() + this.getWidth() / 2 - (item.getLeft() + item.getWidth() / 2)));
            if (minDist > dist) {
                minDist = dist;
                minIndex = i;
            }
        }

        return minIndex;
    }

    public void addItem(View item) {
        this.itemContainer.addView(item);
        // Padding is recomputed because the new item is now the last one and sets the end padding.
        this.applyPaddingAndSpacing();
    }

    public void fling(int velocityX) {
        super.fling(velocityX);
        // Only flings faster than the platform minimum count; slower ones fall back to the snap in
        // onTouchEvent.
        if ((float) Math.abs(velocityX) > (float) ViewConfiguration.get(this.getContext()).getScaledMinimumFlingVelocity()) {
            int nearestItem = this.findNearestItem();
            // Still on the last snapped item, the fling moves one item in its direction, positive
            // velocity to the higher index; otherwise flingRequested stays false and the release
            // snaps to the nearest item.
            if (nearestItem == this.snapIndex) {
                this.flingRequested = true;
                if (velocityX > 0) {
                    this.scrollToItem(nearestItem + 1);
                } else {
                    this.scrollToItem(nearestItem - 1);
                }
            }
        }
    }
}
