/*
 * Button whose typeface comes from TypefaceCache, keyed by an integer. When inflated, it reads
 * that integer from the first entry of R.styleable.ChaletView, defaulting to 0. Created in
 * code, it uses 0. setChaletTypeface can switch it later.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.dradatro.android.butttrainer.lite.R;

public class ChaletButton extends Button {

    public ChaletButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ChaletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ChaletButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // In edit mode no typeface is set at all, so previews keep the default font.
        if (!isInEditMode()) {

            int chaletTypefaceProperty = 0;
            if (attrs != null) {

                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChaletView, defStyle, 0);
                chaletTypefaceProperty = typedArray.getInt(0, 0);
                // The TypedArray is recycled as soon as the value is read; it must not be used
                // after this call.
                typedArray.recycle();
            }
            setTypeface(TypefaceCache.getTypeface(context, chaletTypefaceProperty));
        }
    }

    /**
     * sets the chalet font for this button
     *
     * @param chaletTypeface
     */
    public void setChaletTypeface(int chaletTypeface) {
        // Unlike construction, this path has no edit-mode check and always sets the typeface.
        setTypeface(TypefaceCache.getTypeface(getContext(), chaletTypeface));
    }

}
