/*
 * Keeps the view's height at exactly CountryHelper.getHeight(context) while measuring width as
 * usual; a positive size on API 21 and later also makes it visible.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * View whose height is fixed to a size obtained from the context.
 */
public class MeasuredView extends View {
    private final int measuredSize;

    public MeasuredView(Context context) {
        this(context, null);
    }

    public MeasuredView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasuredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measuredSize = CountryHelper.getHeight(context);
        // A zero or negative size leaves the visibility that the attributes gave.
        if (measuredSize > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredSize, MeasureSpec.EXACTLY));
    }
}
