/*
 * A padded text badge whose background and text colours come from the RtBadge styleable
 * attributes. The two public convenience constructors go through a private constructor, whose mask
 * decides whether XML attributes are kept and which default style attribute applies.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class BadgeTextView extends AppCompatTextView {

    public BadgeTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RtBadge, defStyleAttr, 0);
        this.backgroundColor = typedArray.getColor(R.styleable.RtBadge_rtBadgeBackgroundColor, ContextCompat.getColor(context, R.color.primary));
        // With no attribute set, the text colour is -1, which as an ARGB int is opaque white.
        this.textColor = typedArray.getColor(R.styleable.RtBadge_rtBadgeTextColor, -1);
        typedArray.recycle();

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 2dp is converted to pixels; at density 2.0
        // that gives 4px, so the badge gets 12px left and right and 4px top and bottom.
        int padding = (int)TypedValue.applyDimension(1, (float)2, this.getContext().getResources().getDisplayMetrics());
        this.setPadding(padding * 3, padding, padding * 3, padding);
        this.setTextColor(this.textColor);
        this.setBackgroundColor(this.backgroundColor);
    }

    // Bit 2 of defaultsMask drops the attributes, bit 4 falls back to the default badge style.
    private BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr, final int defaultsMask) {
        this(context, ((defaultsMask & 2) != 0) ? null : attrs, ((defaultsMask & 4) != 0) ? R.attr.rtBadgeStyle : defStyleAttr);
    }

    public BadgeTextView(final Context context) {
        // Mask 6 sets both flags, giving no attributes and R.attr.rtBadgeStyle.
        this(context, null, 0, 6);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs) {
        // Mask 4 keeps the XML attributes but replaces the 0 style with R.attr.rtBadgeStyle.
        this(context, attrs, 0, 4);
    }

    private int backgroundColor;
    private int textColor;
}
