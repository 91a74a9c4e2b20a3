/*
 * An overlay layout that points at an anchor view with a bullseye and a text annotation.
 * PositionTask stores the anchor point in this view's coordinates and requests layout.
 * onSizeChanged splits the view into a 3x2 grid. onLayout centres the bullseye on the point, then
 * takes the annotation's background image, position and exit pivot from the grid cell that holds
 * the point. A touch down on the overlay or a click on the annotation calls dismiss, which
 * notifies the listener, runs BubbleAnimator's exit and, once it ends, removes the overlay from
 * its parent.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class OnboardingBubble extends FrameLayout implements View.OnClickListener{
    private DismissListener dismissListener;
    View anchorView;
    /**
     * Anchor position in this view's own coordinates, written in place by PositionTask and read by
     * onLayout.
     */
    final Point anchorPoint;
    /**
     * The six area rects are the cells of the grid set in onSizeChanged. They start empty, and an
     * empty Rect contains no point, so until the first size change no cell matches.
     */
    private Rect bottomCenterArea;
    private Rect bottomLeftArea;
    private Rect bottomRightArea;
    View bullseyeView;
    /**
     * Fraction of the annotation's own size (0, 0.5 or 1) set in onLayout and passed to
     * BubbleAnimator as the shrink pivot, as is verticalPivot.
     */
    private float horizontalPivot;
    private Rect topCenterArea;
    private Rect topLeftArea;
    private Rect topRightArea;
    /**
     * Pixel offset between the bullseye and the annotation. It is negative, so the annotation is
     * pulled 8 dp toward the anchor.
     */
    private int verticalGap;
    private float verticalPivot;
    View annotationView;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Mutable holder for bubble settings. Only the context is fixed at construction, and the other
     * fields are assigned directly.
     */
    public static final class Builder {
        public final Context context;
        public DismissListener listener;
        public int position;
        public int anchorId;

        public Builder(Context context) {
            super();
            this.context = context;
        }
    }

    public OnboardingBubble(Context context) {
        super(context);
        // Each constructor must assign the final anchorPoint before initViews runs.
        this.anchorPoint = new Point();
        this.initViews(context);
    }

    public OnboardingBubble(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.anchorPoint = new Point();
        this.initViews(context);
    }

    public OnboardingBubble(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.anchorPoint = new Point();
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.topLeftArea = new Rect();
        this.topCenterArea = new Rect();
        this.topRightArea = new Rect();
        this.bottomLeftArea = new Rect();
        this.bottomCenterArea = new Rect();
        this.bottomRightArea = new Rect();
        // Both children are inflated without a parent, so they take their layout params from the
        // addView calls below.
        this.annotationView = View.inflate(context, R.layout.view_bubble_annotation, null);
        this.bullseyeView = View.inflate(context, R.layout.view_bubble_bullseye, null);
        // Both children start invisible. StartAnimationTask shows them once the bubble has been
        // positioned.
        this.annotationView.setVisibility(View.INVISIBLE);
        this.bullseyeView.setVisibility(View.INVISIBLE);
        this.annotationView.setOnClickListener(this);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so -8 dp is converted to pixels for the display
        // density. At density 2.0 this gives -16.
        this.verticalGap = (int) TypedValue.applyDimension(1, -8.0f, context.getResources().getDisplayMetrics());
        // -2 is LayoutParams.WRAP_CONTENT for both dimensions.
        int childWidth = -2;
        int childHeight = -2;
        // The same params object is shared by both children.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(childWidth, childHeight);
        this.addView(this.bullseyeView, params);
        // Display.getWidth gives the width in pixels, and "window" is the WindowManager service
        // name.
        int screenWidth5 = ((WindowManager) context.getSystemService("window")).
            getDefaultDisplay().getWidth();
        int maxWidth = screenWidth5 / 3;
        // A display 1080 px wide gives maxWidth 360 and a width of 720 px, which is two thirds of
        // the screen.
        params.width = (maxWidth * 2);
        this.addView(this.annotationView, params);
    }

    /**
     * Fills the title and body from string resources and stores the listener that dismiss
     * notifies. Without this call, dismiss finds a null listener and skips the notification.
     */
    public final void setup(int titleRes, int bodyRes, DismissListener dismissListener) {
        TextView titleView = (TextView) annotationView.findViewById(R.id.view_bubble_title);
        titleView.setText(titleRes);
        TextView bodyView = (TextView) annotationView.findViewById(R.id.view_bubble_description);
        bodyView.setText(bodyRes);
        this.dismissListener = dismissListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the first touch anywhere on the overlay starts
        // the dismissal before the event goes on to the superclass.
        if (event.getAction() == 0) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    public final void dismiss() {
        // The listener is told before the exit animation starts, not after the view is removed.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
        // PositionTask enables the overlay again when it places the bubble.
        setEnabled(false);
        Context context = this.getContext();
        View view = this.bullseyeView;
        View annotation = this.annotationView;
        float horizontalPivot = this.horizontalPivot;
        float verticalPivot = this.verticalPivot;
        // Runs when the exit animation ends. The removal is posted so it happens later on the UI
        // thread and not inside the animation callback.
        Handler.Callback handler = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                OnboardingBubble.this.post(new RemoveViewTask(OnboardingBubble.this));
                return true;
            }
        };
        BubbleAnimator.animateOut(context, view, annotation, horizontalPivot, verticalPivot, handler);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centres the bullseye on anchorPoint. A 40x40 bullseye with the point at (100, 200) is
        // laid out from (80, 180) to (120, 220).
        int width = this.bullseyeView.getMeasuredWidth();
        int height = this.bullseyeView.getMeasuredHeight();
        int x = this.anchorPoint.x - width / 2;
        int y = this.anchorPoint.y - height / 2;
        this.bullseyeView.layout(x, y, x + width, y + height);
        int layoutX = 0;
        int layoutY = 0;
        // These defaults apply when no cell contains the point, as before onSizeChanged: the
        // bottom-left image at (0, 0), before clamping.
        int backgroundResId = R.drawable.img_onboarding_bubble_bl;
        int width2 = this.annotationView.getMeasuredWidth();
        int height2 = this.annotationView.getMeasuredHeight();
        // Cells are tested from top-left to bottom-right. Rect.contains excludes the right and
        // bottom edges, so a point on a shared edge matches only one cell.
        if (this.topLeftArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 0.0f;
            this.horizontalPivot = 0.0f;
            backgroundResId = R.drawable.img_onboarding_bubble_tl;
            layoutX = this.anchorPoint.x;
            // Top cells put the annotation below the anchor, starting half the bullseye's height
            // below the point plus verticalGap. Because the gap is negative, this pulls the
            // annotation 8 dp closer.
            layoutY = this.anchorPoint.y + this.bullseyeView.getHeight() / 2 + this.verticalGap;
        } else if (this.topCenterArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 0.0f;
            this.horizontalPivot = 0.5f;
            backgroundResId = R.drawable.img_onboarding_bubble_t;
            // Centre cells centre the annotation on the point, and right cells end it at the
            // point. These offsets use getWidth from the previous layout, while clamping uses the
            // measured width.
            layoutX = this.anchorPoint.x - this.annotationView.getWidth() / 2;
            layoutY = this.anchorPoint.y + this.bullseyeView.getHeight() / 2 + this.verticalGap;
        } else if (this.topRightArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 0.0f;
            this.horizontalPivot = 1.0f;
            backgroundResId = R.drawable.img_onboarding_bubble_tr;
            layoutX = this.anchorPoint.x - this.annotationView.getWidth();
            layoutY = this.anchorPoint.y + this.bullseyeView.getHeight() / 2 + this.verticalGap;
        } else if (this.bottomLeftArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 1.0f;
            this.horizontalPivot = 0.0f;
            backgroundResId = R.drawable.img_onboarding_bubble_bl;
            layoutX = this.anchorPoint.x;
            // Bottom cells put the annotation above the anchor, using half of anchorView's height.
            // With the point at y 1500, an anchor 100 tall, an annotation 300 tall and a gap of
            // -16, the top is 1500 - 50 - 300 + 16 = 1166.
            layoutY = this.anchorPoint.y - this.anchorView.getHeight() / 2 -
                this.annotationView.getHeight() - this.verticalGap;
        } else if (this.bottomCenterArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 1.0f;
            this.horizontalPivot = 0.5f;
            backgroundResId = R.drawable.img_onboarding_bubble_b;
            layoutX = this.anchorPoint.x - this.annotationView.getWidth() / 2;
            layoutY = this.anchorPoint.y - this.anchorView.getHeight() / 2 -
                this.annotationView.getHeight() - this.verticalGap;
        } else if (this.bottomRightArea.contains(this.anchorPoint.x, this.anchorPoint.y)) {
            this.verticalPivot = 1.0f;
            this.horizontalPivot = 1.0f;
            backgroundResId = R.drawable.img_onboarding_bubble_br;
            layoutX = this.anchorPoint.x - this.annotationView.getWidth();
            layoutY = this.anchorPoint.y - this.anchorView.getHeight() / 2 -
                this.annotationView.getHeight() - this.verticalGap;
        }
        // Keeps the annotation within getLeft..getRight and getTop..getBottom. For example, with
        // left 0, right 1080 and a width of 720, a layoutX of 500 becomes 360.
        if (layoutX < this.getLeft()) {
            layoutX = this.getLeft();
        } else if (layoutX + width2 > this.getRight()) {
            layoutX = this.getRight() - width2;
        }
        if (layoutY < this.getTop()) {
            layoutY = this.getTop();
        } else if (layoutY + height2 > this.getBottom()) {
            layoutY = this.getBottom() - height2;
        }
        this.annotationView.setBackgroundResource(backgroundResId);
        this.annotationView.layout(layoutX, layoutY, layoutX + width2, layoutY + height2);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Split the view into a 3x2 grid that decides where the bubble is placed.
        int width3 = width / 3;
        int height2 = height / 2;
        // With width 1080 and height 1920, the columns split at 360 and 720 and the rows at 960.
        // Integer division leaves any remainder in the right column and the bottom row.
        this.topLeftArea.set(0, 0, width3, height2);
        this.topCenterArea.set(width3, 0, width3 * 2, height2);
        this.topRightArea.set(width3 * 2, 0, width, height2);
        this.bottomLeftArea.set(0, height2, width3, height);
        this.bottomCenterArea.set(width3, height2, width3 * 2, height);
        // The bottom-right cell ends at getTop() + height, which equals height while this view's
        // top is 0.
        this.bottomRightArea.set(width3 * 2, height2, width, this.getTop() + height);
    }

    @Override
    public final void onClick(View v) {
        // Both children are disabled first, then the same dismiss path as a touch on the overlay
        // runs.
        this.annotationView.setEnabled(false);
        this.bullseyeView.setEnabled(false);
        this.dismiss();
    }
}
