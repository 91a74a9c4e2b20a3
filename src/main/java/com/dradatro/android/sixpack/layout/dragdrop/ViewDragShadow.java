/*
 * Captures a view's current rendering into an ARGB bitmap once, when the object is built, and
 * serves that bitmap as a drag shadow. drawShadow paints this fixed snapshot at the canvas origin
 * through a Paint whose color filter can be swapped, and getShadowOffset reports the position
 * given at construction. The view's measured size sets the bitmap size.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public final class ViewDragShadow implements DragShadow {
    
    private Bitmap bitmap;
    private Paint paint;
    private Point position;
    private View view;

    public ViewDragShadow(View view, Point position) {
        this.view = view;
        this.paint = new Paint();
        this.bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(this.bitmap));
        this.position = position;
    }

    @Override
    public final void getShadowOffset(Point offset) {
        offset.x = this.position.x;
        offset.y = this.position.y;
    }
    
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void drawShadow(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }
}
