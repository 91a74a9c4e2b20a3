/*
 * TextView whose font comes from TypefaceCache for an integer key. The key is taken from the first
 * entry of R.styleable.ChaletView during inflation, with 0 as the default and also when
 * attrs is null. setChaletTypeface can change it later, and CircularTextView builds on this class.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;

public class ChaletTextView extends TextView {
    public ChaletTextView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ChaletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ChaletTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // In edit mode the typeface is left untouched, so the design preview shows the default
        // font.
        if (!isInEditMode()) {
            int chaletTypefaceProperty = 0;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChaletView, defStyle, 0);

                chaletTypefaceProperty = typedArray.getInt(0, 0);
                // The TypedArray goes back to the pool immediately after its one value is read and
                // must not be accessed again.
                typedArray.recycle();
            }
            setTypeface(TypefaceCache.getTypeface(context, chaletTypefaceProperty));
        }
    }

    /**
     * sets the chalet font for this textview
     *
     * @param chaletTypeface
     */
    public void setChaletTypeface(int chaletTypeface) {
        // There is no edit-mode guard here, unlike during construction.
        setTypeface(TypefaceCache.getTypeface(getContext(), chaletTypeface));
    }
}
