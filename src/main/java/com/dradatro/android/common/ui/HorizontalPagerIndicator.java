/*
 * Draws a row of dots for a ViewPager's pages and animates the change between the current page and
 * the next one. setViewPager reads the page count and current page and registers this view as a
 * page-change listener. onPageScrolled then passes position and fraction to updateScroll, and
 * onDraw uses that state to interpolate size and color between two neighbouring dots. Touches map
 * the x coordinate back to a dot and move the pager there, so setViewPager must be called before
 * the view receives touches.
 */
package com.dradatro.android.common.ui;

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

import com.dradatro.android.common.R;

public class HorizontalPagerIndicator extends View implements ViewPager.OnPageChangeListener {
	/**
	 * Dot sizes in pixels. spacing is the distance between dot centres and also the left offset of
	 * the first centre.
	 */
	private float bigDiameter, smallDiameter, spacing;
	/**
	 * selectedIndex -1 means no page yet, so no dot is highlighted until a page is set.
	 */
	private int viewHeight = 0, itemCount = 0, selectedIndex = -1;
	/**
	 * Fraction from 0 to 1 of the scroll from selectedIndex toward selectedIndex + 1.
	 */
	private float selectedOffset = 0;
	private int defaultColor;
	private Paint paint;
	private boolean dragging = false, clickToSelect = true;
	private ViewPager pager;
	/**
	 * Per-page colors, used only while activeColor is 0. Pages beyond the array's length fall back
	 * to defaultColor.
	 */
	private int[] colors = new int[0];
	/**
	 * 0 means no single active color, which switches onDraw to the per-page colors array.
	 */
	private int activeColor = 0;

	public HorizontalPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public HorizontalPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Makes sure onDraw is invoked for this view.
		setWillNotDraw(false);

		Resources res = getResources();

		// Without attributes, the diameters, spacing and colors keep their zero defaults, so
		// circles have radius 0 and the measured width is 0.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPagerIndicator, defStyleAttr, 0);
			smallDiameter = a.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterSmall, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_small_circle_diameter));
			bigDiameter = a.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleDiameterBig, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_big_circle_diameter));
			spacing = a.getDimension(R.styleable.HorizontalPagerIndicator_hpiCircleSpacing, res.getDimensionPixelSize(R.dimen.horizontal_pager_indicator_circle_spacing));

			defaultColor = a.getColor(R.styleable.HorizontalPagerIndicator_hpiColorInactive, res.getColor(R.color.horizontal_pager_indicator_default_color));
			// Defaults to the current 0, which keeps per-page coloring unless the attribute is
			// set.
			activeColor = a.getColor(R.styleable.HorizontalPagerIndicator_hpiColorActive, activeColor);

			a.recycle();
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// This initial color is replaced in onDraw before every circle is drawn.
		paint.setColor(getResources().getColor(R.color.primary_light));
	}


	// Mixes two colors per channel; ratio is the weight of color1.
	static int blendColors(int color1, int color2, float ratio) {
		// Example: with ratio 0.25, a red channel of 200 blended with 100 gives 200*0.25 +
		// 100*0.75 = 125. Each channel is truncated to an int, not rounded.
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		float a = (Color.alpha(color1) * ratio) + (Color.alpha(color2) * inverseRatio);
		return Color.argb((int) a, (int) r, (int) g, (int) b);
	}


	/**
	 * Stores the pager position and offset and schedules a redraw on the next animation frame. It
	 * is called for every scroll step.
	 */
	public void updateScroll(int position, float offset) {
		selectedIndex = position;
		selectedOffset = offset;

		ViewCompat.postInvalidateOnAnimation(this);
	}


	public int getColor() {
		return activeColor;
	}


	public int[] getColors() {
		return colors;
	}


	public int getDefaultColor() {
		return defaultColor;
	}


	public int getItemCount() {
		return itemCount;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With no pages there is nothing to draw.
		if (itemCount == 0)
			return;

		for (int i = 0; i < itemCount; i++) {
			float factor;

			if (i == selectedIndex) {
				// The selected dot shrinks from big to small as the offset grows. Example: with
				// small 8, big 16 and offset 0.25, the diameter is 8 + 0.75 * 8 = 14 px.
				factor = smallDiameter + (1f - selectedOffset) * (bigDiameter - smallDiameter);

				if (activeColor == 0)
					paint.setColor((selectedIndex < colors.length) ? blendColors(colors[selectedIndex], defaultColor, 1f - selectedOffset) : defaultColor);
				else
					paint.setColor(blendColors(activeColor, defaultColor, 1f - selectedOffset));
			} else if (i == selectedIndex + 1) {
				// Mirrors the selected dot: the next dot grows by the same offset, so the two
				// diameters always add up to small plus big.
				factor = smallDiameter + selectedOffset * (bigDiameter - smallDiameter);

				if (activeColor == 0)
					paint.setColor((selectedIndex + 1 < colors.length) ? blendColors(colors[selectedIndex + 1], defaultColor, selectedOffset) : defaultColor);
				else
					paint.setColor(blendColors(activeColor, defaultColor, selectedOffset));
			} else {
				factor = smallDiameter;
				paint.setColor(defaultColor);
			}

			// Centres sit at spacing, 2*spacing and so on, and vertically at half the height by
			// integer division. factor is a diameter, which is why it is halved for the radius.
			canvas.drawCircle(spacing * (i + 1), viewHeight / 2, factor / 2, paint);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height fits the larger dot plus vertical padding. It grows to an exact height
		// imposed by the parent only when that height is larger.
		int height = (int) Math.max(smallDiameter, bigDiameter) + getPaddingTop() + getPaddingBottom();

		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
			height = Math.max(MeasureSpec.getSize(heightMeasureSpec), height);

		// The width reserves one spacing per dot plus one more, so the last centre at
		// itemCount*spacing has a trailing gap. The parent's width mode is ignored.
		setMeasuredDimension((int) (spacing * (itemCount + 1)), height);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Forwards every scroll step, so the dots follow the finger continuously rather than only
		// on page changes.
		updateScroll(position, positionOffset);
	}


	@Override
	public void onPageSelected(int position) {
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached for vertical centring in onDraw.
		viewHeight = h;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();

		// This local shadows the field. The loop picks the dot whose centre is nearest to x.
		// Example: with spacing 20, x = 45 selects index 1, whose centre is at 40.
		int selectedIndex = 0;

		for (int i = 0; i < itemCount; i++) {
			if (x >= spacing * (i + 0.5f))
				selectedIndex = i;
		}

		// Down and move events jump the pager with smooth scrolling while clickToSelect is on.
		// Returning true keeps the rest of the gesture coming until up or cancel.
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && clickToSelect) {
			dragging = true;
			pager.setCurrentItem(selectedIndex, true);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}

		return dragging;
	}


	public void setColor(int color) {
		activeColor = color;
		invalidate();
	}


	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}


	public void setDefaultColor(int color) {
		defaultColor = color;
		invalidate();
	}


	/**
	 * Only stores the count. Unlike setViewPager, it neither requests a layout nor redraws.
	 */
	public void setItemCount(int numberOfItems) {
		itemCount = numberOfItems;
	}


	/**
	 * Jumps to the page without scroll interpolation by resetting the offset to 0.
	 */
	public void setSelectedPage(int pageIndex) {
		selectedIndex = pageIndex;
		selectedOffset = 0;

		ViewCompat.postInvalidateOnAnimation(this);
	}


	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The adapter's count is read once, at this call.
		itemCount = pager.getAdapter().getCount();
		selectedIndex = pager.getCurrentItem();

		pager.addOnPageChangeListener(this);
		// The width depends on itemCount, so a new layout pass is requested.
		requestLayout();
	}
}
