/*
 * Drag shadow contract: draw onto a canvas and write the touch offset into a caller's Point.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Point;

public interface DragShadow {
    void drawShadow(Canvas canvas);

    void fillTouchOffset(Point point);
}
