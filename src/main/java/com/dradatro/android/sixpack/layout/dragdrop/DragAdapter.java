/*
 * Gallery adapter that also decides which positions can be dragged, applies moves and removals,
 * and supplies the drag area.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

public abstract class DragAdapter extends GalleryAdapter 
{
	public abstract boolean isDraggable(int adapterPosition);

	public abstract void moveItem(int fromPosition, int toPostion);
	
	public abstract void removeItem(int position);
	
	public abstract DragArea getDragArea();
}
