package com.dradatro.android.onboarding.view;

import com.dradatro.android.butttrainer.lite.R;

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
     * The diameter of a big circle (white circles).
     */
    private float bigCircleDiameter;
    /**
     * The color that is used when there too many indicators to show a different color for every page.
     */
    private int color;
    /**
     * Width of space between the circles.
     */
    private float circleSpacing;
    /**
     * The color of a default circle (grey circles).
     */
    private int defaultColor;
    /**
     * The diameter of a small circle (grey circles).
     */
    private float smallCircleDiameter;
    /**
     * Paint for drawing the indicator circles.
     */
    private Paint paint;
    /**
     * The view pager.
     */
    private ViewPager viewPager;
    /**
     * The height of the indicator.
     */
    private int height = 0;
    /**
     * The number of pages in the view pager.
     */
    private int itemCount = 0;
    /**
     * The currently selected page in the viewPager.
     */
    private int selectedPage = -1;
    /**
     * The color of the bigger circles. If there too many indicators this variable should not be considered.
     */
    private int[] colors = new int[0];
    /**
     * The offset of the page while scrolling.
     */
    private float pageOffset = 0.0f;
    /**
     * Indicates whether the indicator is currently dragging or not.
     */
    private boolean dragging = false;
    /**
     * Indicates whether the indicator is interactable.
     */
    private boolean interactive = true;

    public HorizontalPagerIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPagerIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);

        Resources res = getResources();

        if (attrs != null) {
            final TypedArray custom = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPagerIndicator, defStyle, 0);

            smallCircleDiameter = custom.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterSmall,
                    res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_small_circle_diameter));
            bigCircleDiameter = custom.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterBig,
                    res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_big_circle_diameter));
            circleSpacing = custom.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleSpacing,
                    res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_circle_spacing));
            defaultColor = custom.getColor(R.styleable.HorizontalPagerIndicator_hpiColorInactive,
                    res.getColor(R.color.horizontal_pager_indicator_default_color));
            color = custom.getColor(R.styleable.HorizontalPagerIndicator_hpiColorActive, color);
            custom.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.horizontal_pager_indicator_default_color));
    }

    /**
     * Blends two colors. Does the calculation: {@code color1 * ratio + color2 * (1.0 - ratio)}.
     *
     * @param color1
     *         the first color
     * @param color2
     *         the second color
     * @param ratio
     *         the blend ratio
     * @return a blend of two colors
     */
    static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float a = (Color.alpha(color1) * ratio) + (Color.alpha(color2) * inverseRatio);
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Updates the position of the indicator. Should be called when the page scrolls.
     *
     * @param position
     *         the position of the view pager
     * @param positionOffset
     *         the offset of the position - in the ranges of 0 to 1
     */
    public void updatePosition(final int position, final float positionOffset) {
        selectedPage = position;
        pageOffset = positionOffset;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Returns the color of all active indicators. If {@code getColor() == 0}, then colors should be returned for each dot. If there are too many dots, then you can use
     * {@code getDefaultColor()} for all dots.
     *
     * @return the color of all active indicators.
     */
    public int getColor() {
        return color;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(final int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Returns the color of a inactive indicators.
     *
     * @return the color of a inactive indicators.
     */
    public int getDefaultColor() {
        return defaultColor;
    }

    /**
     * Sets the color of a inactive indicators.
     *
     * @param defaultColor
     *         the color of a inactive indicators.
     */
    public void setDefaultColor(final int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    /**
     * Returns the number of indicators.
     *
     * @return the number of indicators.
     */
    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (itemCount == 0) {
            return;
        }

        for (int i = 0; i < itemCount; i++) {
            float smallRadius;

            if (i == selectedPage) {
                smallRadius = smallCircleDiameter + (bigCircleDiameter - smallCircleDiameter) * (1.0f - pageOffset);
                if (color == 0) {
                    paint.setColor(selectedPage < colors.length ? blendColors(colors[selectedPage], defaultColor, 1f - pageOffset) : defaultColor);
                } else {
                    paint.setColor(blendColors(color, defaultColor, 1f - pageOffset));
                }
            } else if (i == selectedPage + 1) {
                smallRadius = smallCircleDiameter + (bigCircleDiameter - smallCircleDiameter) * pageOffset;
                if (color == 0) {
                    paint.setColor(selectedPage + 1 < colors.length ? blendColors(colors[selectedPage + 1], defaultColor, pageOffset) : defaultColor);
                } else {
                    paint.setColor(blendColors(color, defaultColor, pageOffset));
                }
            } else {
                smallRadius = smallCircleDiameter;
                paint.setColor(defaultColor);
            }

            canvas.drawCircle(circleSpacing * (i + 1), height / 2, smallRadius / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingVertical = getPaddingTop() + getPaddingBottom();
        int minHeight = paddingVertical + (int) Math.max(smallCircleDiameter, bigCircleDiameter);

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            minHeight = Math.max(MeasureSpec.getSize(heightMeasureSpec), minHeight);
        }

        setMeasuredDimension((int) (circleSpacing * (itemCount + 1)), minHeight);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // DO NOTHING
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        updatePosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(final int position) {
        // DO NOTHING
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        float eventX = event.getX();

        int nextPage = 0;
        for (int i = 0; i < itemCount; i++) {
            if (eventX >= circleSpacing * (i + 0.5f)) {
                nextPage = i;
            }
        }

        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && interactive) {
            dragging = true;
            viewPager.setCurrentItem(nextPage, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }

        return dragging;
    }

    public void setColor(final int color) {
        this.color = color;
        invalidate();
    }

    public void setItemCount(final int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Sets the current page for the ViewPager manually.
     *
     * @param page
     *         the new page
     */
    public void setSelectedPage(final int page) {
        selectedPage = page;
        pageOffset = 0f;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setViewPager(final ViewPager view) {
        viewPager = view;
        itemCount = viewPager.getAdapter().getCount();
        selectedPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);

        requestLayout();
    }
}
