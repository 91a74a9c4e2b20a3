package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of line segments under a pager, one per page, the current page drawn in full colour.
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final float GAP_DP = 4f;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int selected;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        selected = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segment = (width - gap * (count - 1)) / count;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            canvas.drawRect(left, top, left + segment, bottom, i == selected ? selectedPaint : unselectedPaint);
            left += segment + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
