/*
 * Drag start and finish events, plus entering, leaving and dropping on one target.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

public interface DropTarget extends DragStateListener
{
    public void onDragEnter();
    public void onDragExit();
    public void onDrop();
}
