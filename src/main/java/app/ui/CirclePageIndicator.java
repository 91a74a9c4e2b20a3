/*
 * Draws one filled circle per pager page in a row, and animates size and colour between the
 * selected circle and its neighbour as the pager scrolls. setViewPager must run first: it records
 * the page count and current item and registers this view for page-change callbacks, and touch
 * handling also calls into that pager. Each onPageScrolled callback stores the page and fraction
 * through setPageScrolled and schedules a redraw. Circle centres sit at spacing times (index + 1),
 * and onMeasure, onDraw and onTouchEvent all use that same grid.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private float spacing;
    private float smallDiameter;
    private float bigDiameter;

    private int inactiveColor;
    /**
     * Zero means there is no single active colour, so onDraw takes each page's active colour from
     * colors instead. Because of this, fully transparent black cannot itself serve as the active
     * colour.
     */
    private int activeColor = 0;
    private boolean touchActive = false;
    private boolean clickEnabled = true;
    private int[] colors = new int[0];

    private ViewPager pager;

    private int height = 0;
    private Paint paint;
    private int itemCount = 0;
    /**
     * Stays -1 until setViewPager or a scroll callback sets a page, so until then no circle
     * matches and all are drawn small in the inactive colour.
     */
    private int currentPage = -1;
    private float pageOffset = 0;


    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        Resources res = getResources();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtPagerIndicator, defStyleAttr, 0);
            smallDiameter = a.getDimension(R.styleable.RtPagerIndicator_rtpiCircleDiameterSmall, res.getDimensionPixelSize(R.dimen.pager_indicator_small_circle_diameter));
            bigDiameter = a.getDimension(R.styleable.RtPagerIndicator_rtpiCircleDiameterBig, res.getDimensionPixelSize(R.dimen.pager_indicator_big_circle_diameter));
            spacing = a.getDimension(R.styleable.RtPagerIndicator_rtpiCircleSpacing, res.getDimensionPixelSize(R.dimen.pager_indicator_circle_spacing));
            inactiveColor = a.getColor(R.styleable.RtPagerIndicator_rtpiColorInactive, ContextCompat.getColor(getContext(), R.color.pager_indicator_default_color));
            activeColor = a.getColor(R.styleable.RtPagerIndicator_rtpiColorActive, activeColor);
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // This is only a starting value, because each branch of onDraw sets the paint colour
        // before its circle is drawn.
        int accentColorId = R.attr.colorPrimary;
        Context viewContext = getContext();
        TypedValue typedValue = new TypedValue();
        viewContext.getTheme().resolveAttribute(accentColorId, typedValue, true);
        int color = typedValue.data;
        paint.setColor(color);
    }

    public void setViewPager(ViewPager view) {
        this.pager = view;
        // Needs an adapter already set on the pager. The count is read once here, only
        // setItemCount replaces it later, and the layout request below is needed because the
        // measured width depends on it.
        this.itemCount = view.getAdapter().getCount();
        this.currentPage = view.getCurrentItem();
        pager.addOnPageChangeListener(this);
        requestLayout();
    }

    public void setItemCount(int numItems) {
        this.itemCount = numItems;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) Math.max(smallDiameter, bigDiameter) + getPaddingBottom() + getPaddingTop();
        int actual;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            actual = Math.max(MeasureSpec.getSize(heightMeasureSpec), desired);
        } else {
            actual = desired;
        }
        // Width ignores its spec and leaves one spacing at each end: 3 pages with spacing 20 put
        // centres at 20, 40 and 60 and give a width of 80. An exact height below the largest
        // diameter plus padding is raised to that minimum.
        setMeasuredDimension((int) (spacing * (itemCount + 1)), actual);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (itemCount == 0) return;
        float diameter = 0f;
        for (int i = 0; i < itemCount; i++) {
            // The neighbour is the next page for a positive offset and the previous page for a
            // negative one. With small 6, big 10 and offset 0.25, the neighbour is drawn at 7
            // while the current circle in the next branch is drawn at 9.
            if ((i == (currentPage + 1) && pageOffset > 0) || (i == (currentPage - 1) && pageOffset < 0)) {
                diameter = smallDiameter + (bigDiameter - smallDiameter) * pageOffset;
                if (activeColor == 0) {
                    if (i < colors.length) {
                        // The blend ratio weights the second colour, so at offset 0.25 this circle
                        // is three quarters inactive colour and one quarter its page colour.
                        paint.setColor(ColorUtils.blendARGB(colors[i], inactiveColor, 1 - pageOffset));
                    } else {
                        paint.setColor(inactiveColor);
                    }
                } else {
                    paint.setColor(ColorUtils.blendARGB(activeColor, inactiveColor, 1 - pageOffset));
                }
            } else if (i == currentPage) {
                diameter = smallDiameter + (bigDiameter - smallDiameter) * (1 - pageOffset);
                if (activeColor == 0) {
                    // Despite its name, this flag is true whenever a colour exists for the next
                    // page; the current circle then blends from its own colour.
                    final boolean lastPageWithNext = !(currentPage + 1 >= colors.length);
                    // With 3 colours, page 2 has no next colour but is the last coloured page, so
                    // it is drawn solid in its own colour. Page 5 matches neither test and uses
                    // the inactive colour.
                    final boolean lastPageWithoutNext = currentPage == colors.length - 1;
                    if (lastPageWithNext) {
                        paint.setColor(ColorUtils.blendARGB(colors[currentPage], inactiveColor, pageOffset));
                    } else if (lastPageWithoutNext) {
                        paint.setColor(colors[currentPage]);
                    } else {
                        paint.setColor(inactiveColor);
                    }
                } else {
                    paint.setColor(ColorUtils.blendARGB(activeColor, inactiveColor, pageOffset));
                }
            } else {
                diameter = smallDiameter;
                paint.setColor(inactiveColor);
            }
            canvas.drawCircle(spacing * (i + 1), height / 2, diameter / 2, paint);
        }
    }

    public void setPageScrolled(int position, float positionOffset) {
        this.currentPage = position;
        this.pageOffset = positionOffset;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setSelectedPage(int selected) {
        this.currentPage = selected;
        this.pageOffset = 0;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        int page = 0;
        for (int i = 0; i < itemCount; i++) {
            // Picks the last circle whose centre is at or left of the touch. With spacing 20, x =
            // 45 gives page 1, and any x before the first centre gives page 0.
            if (x >= spacing * (i + 1)) {
                page = i;
            }
        }
        // Moves also select a page, so dragging along the row steps the pager through pages; this
        // path needs setViewPager to have run.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) && clickEnabled) {
            touchActive = true;
            pager.setCurrentItem(page, true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
        }
        // Returning false, as after a down event with clicks disabled, means the view receives no
        // further events of that gesture.
        return touchActive;
    }

    public void setColors(int[] colors) {
        // Indexed by page position; pages beyond the array's end use the inactive colour.
        this.colors = colors;
        invalidate();
    }

    public void setColor(int color) {
        this.activeColor = color;
        invalidate();
    }

    public void setDefaultColor(int color) {
        this.inactiveColor = color;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setPageScrolled(position, positionOffset);
    }
}
