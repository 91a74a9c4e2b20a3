/*
 * Reconciles the gallery's holders with the adapter after a data change. Holders whose ids remain
 * are kept and rebound, and the rest are recycled. Layout is requested only when something moved,
 * appeared or vanished, and invalidation detaches the adapter.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.database.DataSetObserver;
import android.view.View;

import java.util.Map;

final class GalleryDataObserver extends DataSetObserver
{
    final DradatroGallery gallery;

    GalleryDataObserver(final DradatroGallery ref)
    {
        gallery = ref;
    }

    @Override
    public final void onChanged()
    {
        boolean relayout = false;
        int count = gallery.adapter.getCount();
        for (int i = 0; i < count; i ++)
        {
            long id = gallery.adapter.getItemId(i);
            // Removing each found holder leaves only the holders of dropped ids in activeViews for
            // the recycle pass below.
            ItemHolder holder = gallery.activeViews.remove(id);

            if (holder != null)
            {
                // Retain existing views and animate them into their new state
                gallery.nextActiveViews.put(id, holder);

                // A kept holder at a new index triggers layout, where onLayout slides it from its
                // old spot.
                if (holder.position != i)
                    relayout = true;

                // Rebind content and divider views.
                gallery.applyData(holder, i);
            }
            else
            {
                // An id with no holder is new; the layout pass obtains a view for it.
                relayout = true;
            }
        }

        // Recycle ItemHolders that are no longer being used
        for (final Long id : gallery.activeViews.keySet())
        {
            ItemHolder gone = gallery.activeViews.get(id);
            gone.contentView.setVisibility(View.GONE);
            gone.contentView.setTranslationX(0);
            gone.contentView.setTranslationY(0);
            if (gone.dividerView != null)
            {
                gone.dividerView.setVisibility(View.GONE);
                gone.dividerView.setTranslationX(0);
                gone.dividerView.setTranslationY(0);
            }
            // Position -1 makes the holder count as new when it is reused, so it fades in instead
            // of sliding.
            gone.position = -1;
            gallery.recycledViews.get(gone.viewType).add(gone);
            relayout = true;  // Some views were removed.
        }

        // Retained views are now in nextActiveViews and the rest were recycled.
        // Swap the maps so nextActiveViews starts empty next time.
        gallery.activeViews.clear();
        Map<Long, ItemHolder> holderTemp = gallery.activeViews;
        gallery.activeViews = gallery.nextActiveViews;
        gallery.nextActiveViews = holderTemp;

        if (relayout)
            gallery.requestLayout();
    }

    @Override
    public final void onInvalidated()
    {
        // Passing null removes every item view and leaves no adapter, so measure and layout place
        // nothing.
        gallery.setAdapter(null);
    }
}
