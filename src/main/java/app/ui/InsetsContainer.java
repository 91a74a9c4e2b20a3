/*
 * LinearLayout that records the system-window insets it receives and paints a foreground drawable
 * over the four inset bands, on top of its normal content. fitSystemWindows stores the insets and
 * asks for a redraw, and draw paints the bands. The attach and detach callbacks link the
 * drawable's callback to this view and unlink it again. The shared state lives in InsetsHelper:
 * the view, the foreground, the last insets and a reusable rectangle.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InsetsContainer extends LinearLayout {
    private OnInsetsCallback insetsCallback;
    private InsetsHelper insetsHelper;

    public InsetsContainer(Context context) {
        super(context);
        this.insetsHelper = new InsetsHelper(context, null, 0, this);
    }

    public InsetsContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.insetsHelper = new InsetsHelper(context, attributeSet, 0, this);
    }

    public InsetsContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.insetsHelper = new InsetsHelper(context, attributeSet, i, this);
    }

    @Override
    protected boolean fitSystemWindows(Rect rect) {
        // The callback sees the insets before they are stored. Returning true below marks them as
        // consumed, so child views do not receive them.
        if (this.insetsCallback != null) {
            this.insetsCallback.onInsetsChanged(rect);
        }
        InsetsHelper helper = this.insetsHelper;
        helper.insets = new Rect(rect);
        // Drawing is turned on only when there is a foreground to paint over the insets.
        helper.view.setWillNotDraw(helper.insetForeground == null);
        ViewCompat.postInvalidateOnAnimation(helper.view);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        InsetsHelper helper = this.insetsHelper;
        int width = helper.view.getWidth();
        int height = helper.view.getHeight();
        if (helper.insets != null && helper.insetForeground != null) {
            int save = canvas.save();
            // Translating by the scroll offset keeps the bands fixed to the visible area while the
            // view scrolls.
            canvas.translate(helper.view.getScrollX(), helper.view.getScrollY());
            // Paint the foreground over the top, bottom, left and right inset bands
            helper.tempRect.set(0, 0, width, helper.insets.top);
            helper.insetForeground.setBounds(helper.tempRect);
            helper.insetForeground.draw(canvas);
            helper.tempRect.set(0, height - helper.insets.bottom, width, height);
            helper.insetForeground.setBounds(helper.tempRect);
            helper.insetForeground.draw(canvas);
            // The side bands span only the height between the top and bottom bands, so each corner
            // is painted once. For a 1080 by 1920 view with a top inset of 72 and a bottom inset
            // of 144, they run from y 72 to y 1776.
            helper.tempRect.set(0, helper.insets.top, helper.insets.left, height - helper.insets.bottom);
            helper.insetForeground.setBounds(helper.tempRect);
            helper.insetForeground.draw(canvas);
            helper.tempRect.set(width - helper.insets.right, helper.insets.top, width, height - helper.insets.bottom);
            helper.insetForeground.setBounds(helper.tempRect);
            helper.insetForeground.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        InsetsHelper helper = this.insetsHelper;
        if (helper.insetForeground != null) {
            // Making the view the drawable's callback lets a changing foreground invalidate it.
            helper.insetForeground.setCallback(helper.view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        InsetsHelper helper = this.insetsHelper;
        if (helper.insetForeground != null) {
            // Clearing the callback on detach stops the drawable from holding on to the view.
            helper.insetForeground.setCallback(null);
        }
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        this.insetsCallback = onInsetsCallback;
    }

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect rect);
    }
}
