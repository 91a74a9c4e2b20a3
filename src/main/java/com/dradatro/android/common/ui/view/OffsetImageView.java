/*
 * An ImageView that shifts its drawn content without moving its bounds. The horizontal shift is a
 * base default plus a variable offset; the vertical shift is offsetY alone. Each setter
 * invalidates, so the next draw uses the new value.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OffsetImageView extends ImageView {
    private float offsetX;
    private float offsetY;
    private float defaultOffsetX;

    public OffsetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        /* init fields */
        offsetX = 0f;
        offsetY = 0f;
        defaultOffsetX = 0f;
    }

    public OffsetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OffsetImageView(Context context) {
        this(context, null);
    }

    public float getDefaultOffsetX() {
        return defaultOffsetX;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    @Override protected void onDraw(Canvas canvas) {
        // Translating before super.onDraw moves the whole image, while the layout bounds and touch
        // area stay put. For example, default 10 and offset -4 draw the image 6px to the right.
        canvas.translate(defaultOffsetX + offsetX, offsetY);
        super.onDraw(canvas);
    }

    public void setDefaultOffsetX(float defaultOffsetX) {
        this.defaultOffsetX = defaultOffsetX;
        invalidate();
    }

    @Override public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }
}
