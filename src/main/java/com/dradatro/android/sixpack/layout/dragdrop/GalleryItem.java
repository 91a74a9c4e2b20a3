/*
 * Holder with drag state: whether the item can be dragged, and the translations that it and its
 * divider shift from.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

final class GalleryItem extends ItemHolder {
    boolean draggable;
    float originX;
    float dividerOriginX;
    final DragDropGallery dragDropGallery;

    GalleryItem(final DragDropGallery gallery)
    {
        super( gallery );
        dragDropGallery = gallery;
    }
}
