/*
 * Adapter that also supplies an optional divider view for each position and its vertical offset.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class GalleryAdapter extends BaseAdapter {
    /**
     * Centres the divider vertically on the content view by default. Example: content 100 tall and
     * a divider 40 tall give an offset of 30.
     */
    public int getDividerOffset(View content, View divider) {
    	return (content.getMeasuredHeight() - divider.getMeasuredHeight()) / 2;
    }

    public abstract View getDividerView(int position, View v);
}
