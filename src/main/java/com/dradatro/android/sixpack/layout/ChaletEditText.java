/*
 * EditText that takes its typeface from TypefaceCache using an integer key. The key is read from
 * the first entry of R.styleable.ChaletView at inflation, defaulting to 0, and is 0 when
 * no attributes are given. setChaletTypeface can replace it afterwards.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dradatro.android.butttrainer.lite.R;

public class ChaletEditText extends EditText {

    public ChaletEditText(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ChaletEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ChaletEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Nothing is set in edit mode, so layout previews render with the default typeface.
        if (!isInEditMode()) {
            int chaletTypefaceProperty = 0;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChaletView, defStyle, 0);

                chaletTypefaceProperty = typedArray.getInt(0, 0);
                // Recycling returns the shared TypedArray right after the single read; touching it
                // afterwards is not allowed.
                typedArray.recycle();
            }
            setTypeface(TypefaceCache.getTypeface(context, chaletTypefaceProperty));
        }
    }

    /**
     * sets the chalet font for this edittext
     *
     * @param chaletTypeface
     */
    public void setChaletTypeface(int chaletTypeface) {

        // This runs with no edit-mode check, so the cached typeface is applied whenever it is
        // called.
        setTypeface(TypefaceCache.getTypeface(getContext(), chaletTypeface));
    }

}
