/*
 * A LinearLayout that passes its window insets, drawing and attach/detach events to a
 * ScrimInsetsHelper, which every constructor builds. An optional InsetsCallback sees each new set
 * of insets before the helper applies them. Whatever the helper returns becomes the result of
 * fitSystemWindows.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrimInsetsLinearLayout extends LinearLayout {
    private ScrimInsetsHelper scrimHelper;
    private InsetsCallback insetsCallback;

    public ScrimInsetsLinearLayout(Context context) {
        super(context);
        initScrimHelper(context, null, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrimHelper(context, attrs, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrimHelper(context, attrs, defStyleAttr);
    }

    private void initScrimHelper(Context context, AttributeSet attrs, int defStyleAttr){
        scrimHelper = new ScrimInsetsHelper(context, attrs, defStyleAttr, this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The scrim is drawn after super.draw, so it lies on top of the background and all
        // children.
        scrimHelper.drawScrim(canvas);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The callback is told first, so it sees the insets before the helper handles them; with
        // no callback set, this step is skipped.
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        return scrimHelper.applyInsets(insets);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrimHelper.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrimHelper.onDetach();
    }

    /**
     * Passing null removes the current callback.
     */
    public void setOnInsetsCallback(InsetsCallback callback) {
        insetsCallback = callback;
    }

    public interface InsetsCallback {
        public void onInsetsChanged(Rect insets);
    }
}
