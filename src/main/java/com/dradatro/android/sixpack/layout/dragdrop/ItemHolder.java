/*
 * Links one item's content and divider views to its laid-out index, drag target index and view
 * type. An index of -1 means not yet placed.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.view.View;

public class ItemHolder {
    final DradatroGallery gallery;
    View contentView;
    View dividerView;
    int position;
    int targetPosition;
    int viewType;

    protected ItemHolder(final DradatroGallery ref)
    {
        gallery = ref;
        position = -1;
        targetPosition = -1;
    }
}
