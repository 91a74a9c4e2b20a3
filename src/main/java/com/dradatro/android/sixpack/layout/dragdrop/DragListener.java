/*
 * Callbacks from the drag area when a drag starts, on each move, and on release.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.view.MotionEvent;

public interface DragListener
{
    public void onDrag(MotionEvent event);
    public void onDragEnd(MotionEvent event);
    public void onDragStarted();
}
