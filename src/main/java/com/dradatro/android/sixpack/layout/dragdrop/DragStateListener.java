/*
 * Told when any drag starts and after it finishes.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

public interface DragStateListener
{
    public void onDragFinish();
    public void onDragStart();
}
