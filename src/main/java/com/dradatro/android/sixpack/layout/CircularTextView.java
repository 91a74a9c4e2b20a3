/*
 * ChaletTextView drawn on a circle background that sizes itself into a square large enough to
 * enclose its text. After a normal measure it takes the larger content side, computes the
 * half-diagonal of that square and adds 3 dp. It then measures again with both sides fixed to
 * twice that value. setText requests a layout so the circle follows the text.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dradatro.android.butttrainer.lite.R;

public class CircularTextView extends ChaletTextView {
    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircularTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.setBackgroundResource(R.drawable.background_circle);
        this.setGravity(Gravity.CENTER);
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // get the dimension of the text
        int max = Math.max(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int halfPi = max / 2; // we need the hypotenuse of a virtual triangle, so get half of the height
        // Example: content 100 px wide gives half 50 and a hypotenuse of sqrt(5000), truncated to
        // 70. At density 2, adding 6 gives 76, so the view becomes 152 px square.
        int diagonal = (int)Math.sqrt((halfPi * halfPi) + (halfPi * halfPi)); // get length of hypotenuse

        // add some padding:
        diagonal += 3f * getResources().getDisplayMetrics().density;

        // Both dimensions use EXACTLY with the same size, overriding what the parent offered and
        // keeping the view square.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(diagonal * 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#setText(java.lang.CharSequence, android.widget.TextView.BufferType)
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Forces a new measure on every text change so the circle is recomputed for the new text
        // length.
        requestLayout();
    }

}
