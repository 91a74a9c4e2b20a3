/*
 * Drawn by the overlay under the finger, shifted by the offset point it reports.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.graphics.Canvas;
import android.graphics.Point;

public interface DragShadow
{
    public void getShadowOffset(Point dest);
    public void drawShadow(Canvas canvas);
}
