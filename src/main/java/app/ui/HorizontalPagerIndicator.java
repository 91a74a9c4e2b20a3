/*
 * Draws a row of dots, one per page. The current page's dot and the next one grow and change color
 * in proportion to the pager's scroll offset. setViewPager reads the page count and current item
 * and registers this view as a page-change listener, so each onPageScrolled updates position and
 * offset and schedules a redraw. Width is the spacing times one more than the page count, height
 * fits the larger dot plus padding, and touching the view moves the pager to the dot under the
 * finger.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * These dimensions come from XML attributes with dimen-resource defaults; without attrs they
     * stay 0.
     */
    private float circleDiameterSmall;
    private float circleDiameterBig;
    private float circleSpacing;
    private int viewHeight = 0;
    private int itemCount = 0;
    /**
     * -1 means no page yet, so no dot is drawn enlarged until a position arrives.
     */
    private int currentPosition = -1;
    private int defaultColor;
    /**
     * Fraction from 0 to 1 of the scroll from currentPosition toward the next page, as reported by
     * the pager.
     */
    private float positionOffset = 0.0f;
    private Paint paint;
    private boolean touchConsumed = false;
    private ViewPager viewPager;
    private boolean tapToSelect = true;
    /**
     * Per-page active colors, used only while activeColor is 0; pages beyond the array's length
     * use defaultColor.
     */
    private int[] colors = new int[0];
    /**
     * 0 works as unset, which makes onDraw use the per-page colors array instead.
     */
    private int activeColor = 0;

    public HorizontalPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);
        Resources res = getResources();

        if (attrs != null) {
            TypedArray styledAttr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPagerIndicator, defStyleAttr, 0);
            circleDiameterSmall = styledAttr.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterSmall, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_small_circle_diameter));
            circleDiameterBig = styledAttr.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterBig, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_big_circle_diameter));
            circleSpacing = styledAttr.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleSpacing, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_circle_spacing));
            defaultColor = styledAttr.getColor(R.styleable.HorizontalPagerIndicator_hpiColorInactive, res.getColor(R.color.horizontal_pager_indicator_default_color));
            activeColor = styledAttr.getColor(R.styleable.HorizontalPagerIndicator_hpiColorActive, activeColor);
            styledAttr.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Only an initial value; onDraw sets the color again before each circle.
        paint.setColor(getResources().getColor(R.color.horizontal_pager_indicator_default_color));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager must already have an adapter; the count is read once, so later adapter changes
        // need setItemCount.
        this.itemCount = viewPager.getAdapter().getCount();
        this.currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        // Width depends on itemCount, so a new layout pass is requested.
        requestLayout();
    }

    public void setItemCount(int count) {
        // Requests neither layout nor redraw.
        this.itemCount = count;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept so onDraw can center the circles vertically.
        viewHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getPaddingBottom() + getPaddingTop() + (int) Math.max(circleDiameterSmall, circleDiameterBig);
        int height = desiredHeight;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            // In EXACTLY mode a smaller given height is still raised to desiredHeight; other modes
            // use desiredHeight as is.
            height = Math.max(MeasureSpec.getSize(heightMeasureSpec), desiredHeight);
        }
        // Example: spacing 20 and 4 pages give width 100, with dot centers at 20, 40, 60 and 80,
        // leaving one spacing of room at each end.
        setMeasuredDimension((int) (circleSpacing * (itemCount + 1)), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (itemCount == 0) {
            return;
        }

        float scaleFactor;
        for (int i = 0; i < itemCount; i++) {
            // The current dot shrinks as the offset grows: with small 8, big 16 and offset 0.25,
            // the scale is 0.75 and the diameter is 8 + 8 * 0.75 = 14.
            if (i == currentPosition) {
                scaleFactor = 1 - positionOffset;
                float calculatedDiameter = circleDiameterSmall + (circleDiameterBig - circleDiameterSmall) * scaleFactor;
                if (activeColor == 0) {
                    paint.setColor(currentPosition < colors.length ? HorizontalPagerIndicator.blendColors(colors[currentPosition], defaultColor, scaleFactor) : defaultColor);
                } else {
                    paint.setColor(blendColors(activeColor, defaultColor, scaleFactor));
                }
                canvas.drawCircle(circleSpacing * (i + 1), viewHeight / 2, calculatedDiameter / 2.0f, paint);
            } else if (i == currentPosition + 1) {
                scaleFactor = positionOffset;
                float calculatedDiameter = circleDiameterSmall + (circleDiameterBig - circleDiameterSmall) * scaleFactor;
                if (activeColor == 0) {
                    paint.setColor(currentPosition + 1 < colors.length ? blendColors(colors[currentPosition + 1], defaultColor, scaleFactor) : defaultColor);
                } else {
                    paint.setColor(blendColors(activeColor, defaultColor, scaleFactor));
                }
                canvas.drawCircle(circleSpacing * (i + 1), viewHeight / 2, calculatedDiameter / 2.0f, paint);
            } else {
                paint.setColor(defaultColor);
                canvas.drawCircle(circleSpacing * (i + 1), viewHeight / 2, circleDiameterSmall / 2.0f, paint);
            }
        }
    }

    public void setPageScrolled(int position, float positionOffset) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setSelectedPage(int position) {
        this.currentPosition = position;
        this.positionOffset = 0.0f;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();

        int newPosition = 0;

        for (int i = 0; i < itemCount; i++) {
            // Each dot's touch area starts halfway past the previous dot, and the last threshold
            // passed wins. For example, with spacing 20, x = 35 passes 10 and 30 and selects page
            // 1, while any x below 30 selects page 0.
            if (eventX >= circleSpacing * (i + 0.5f)) {
                newPosition = i;
            }
        }

        // Down and move both select, so dragging along the row steps through pages; returning true
        // keeps the gesture coming until up or cancel clears the flag.
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && tapToSelect) {
            touchConsumed = true;
            viewPager.setCurrentItem(newPosition, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchConsumed = false;
        }
        return touchConsumed;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setPageScrolled(position, positionOffset);
    }

    /**
     * Selection is already tracked through onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setColors(int[] colors) {
        // Stores the given array itself, so later changes to it show on the next draw.
        this.colors = colors;
        invalidate();
    }

    public void setColor(int color) {
        // Any non-zero color overrides the per-page colors; passing 0 switches back to them.
        this.activeColor = color;
        invalidate();
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
        invalidate();
    }

    /**
     * Linear ARGB mix where ratio 1 gives color1 and 0 gives color2, with channels truncated to
     * int; for example, red channels 200 and 100 at ratio 0.25 give 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio;
        final float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
        final float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
        final float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
