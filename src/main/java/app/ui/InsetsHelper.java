package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * State shared by a view that paints a foreground over its system-window insets: the view, the
 * foreground drawable (attribute insetForeground), the last insets received and a reusable
 * rectangle for drawing.
 */
public final class InsetsHelper {
    final View view;
    Drawable insetForeground;
    Rect insets;
    final Rect tempRect = new Rect();

    public InsetsHelper(Context context, AttributeSet attributeSet, int defStyle, View view) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ScrimInsetsFrameLayout, defStyle,
                R.style.Widget_Design_ScrimInsetsFrameLayout);
        this.insetForeground = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
        a.recycle();
        view.setWillNotDraw(true);
    }
}
