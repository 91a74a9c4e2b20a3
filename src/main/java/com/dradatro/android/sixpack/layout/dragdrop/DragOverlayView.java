/*
 * A full-size view placed over the drag area's children that paints the drag shadow. On each draw
 * it reads the area's dragging flag, its shadow and the last touch point.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

final class DragOverlayView extends View
{
    final DragArea dragArea;
    Point tempPoint = new Point();
    Point shadowOffset = new Point();

    public DragOverlayView(DragArea dragArea, Context context)
    {
        super(context);
        this.dragArea = dragArea;
        setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (dragArea.dragging && dragArea.dragSource != null)
        {
            canvas.save();
            dragArea.dragSource.getShadowOffset(shadowOffset);
            // Moves the canvas so the shadow's offset point lands on the finger. Example: touch
            // (300,120) with offset (40,25) draws the shadow from (260,95).
            canvas.translate(dragArea.touchX - shadowOffset.x, dragArea.touchY - shadowOffset.y);
            dragArea.dragSource.drawShadow(canvas);
            canvas.restore();
        }
    }
}
