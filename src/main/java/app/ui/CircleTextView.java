/*
 * Draws text centred on a circular background and sizes itself as a square large enough for the
 * circle to enclose the text box. Each constructor applies the same background and gravity.
 * onMeasure measures twice: first normally to find the content size, then again with an exact size
 * derived from it. setText requests a new layout so the circle follows the text length.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;

public class CircleTextView extends TextView {

    public  CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.background_circle);
        setGravity(Gravity.CENTER);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.background_circle);
        setGravity(Gravity.CENTER);
    }

    public CircleTextView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.background_circle);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures normally first, then takes the larger padded content side m as the side of a
        // square to be circumscribed.
        int m = Math.max(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int r = m / 2;
        // s is r·√2 truncated: the radius of the circle through the corners of an m×m square. A 3
        // dp margin is then added. Example: content 40×20 at density 2 gives m=40, r=20, s=28,
        // d=34, and an exact 68×68 size.
        int s = (int) Math.sqrt(2 * r * r);

        int d = (int) (s + 3 * getResources().getDisplayMetrics().density);
        int d1 = MeasureSpec.makeMeasureSpec(d * 2, MeasureSpec.EXACTLY);
        super.onMeasure(d1, d1);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        // A new text length can need a different diameter, so layout runs again.
        requestLayout();
    }
}
