/*
 * Repeats every 50ms while a drag sits in an edge zone, flinging the gallery's scroll view until
 * autoScroll zeroes the velocity.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

final class ScrollRunnable implements Runnable {
    final DragDropGallery gallery;

    ScrollRunnable(final DragDropGallery gallery_ref)
    {
        gallery = gallery_ref;
    }
    
	public final void run()
    {
		gallery.autoScroll();
		if(gallery.scrollVelocity != 0) {
			gallery.scrollView.fling(gallery.scrollVelocity);
			DragDropGallery.handler.postDelayed(this, 50);
		}
	}
}
