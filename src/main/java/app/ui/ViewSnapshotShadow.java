/*
 * A DragShadow that draws a bitmap copy of a view, taken once in the constructor, so later changes
 * to the view do not appear. The view must already be measured with a nonzero width and height,
 * because Bitmap.createBitmap rejects zero sizes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public final class ViewSnapshotShadow implements DragShadow {
    private View view;
    public Paint paint;
    private Bitmap snapshot;
    private Point touchOffset;

    public ViewSnapshotShadow(View view, Point point) {
        this.view = view;
        this.paint = new Paint();
        this.snapshot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(this.snapshot));
        this.touchOffset = point;
    }

    @Override
    public final void fillTouchOffset(Point point) {
        point.x = this.touchOffset.x;
        point.y = this.touchOffset.y;
    }

    @Override
    public final void drawShadow(Canvas canvas) {
        // Draws at the canvas origin through the public paint, so alpha or filters set on paint
        // apply to the shadow.
        canvas.drawBitmap(this.snapshot, 0.0f, 0.0f, this.paint);
    }
}
