/*
 * Lays out adapter views in a horizontal row with fixed spacing, with an optional divider view
 * centred in each gap. Holders are kept in activeViews keyed by the adapter's item ids, so
 * onMeasure and onLayout reuse the views for known ids. New holders come from per-view-type
 * recycle lists before any are created. Data changes go through GalleryDataObserver, which rebinds
 * kept holders, recycles dropped ones and requests layout; onLayout then slides moved views from
 * their old screen spots and fades new ones in. setAdapter resets all views and builds one recycle
 * list per adapter view type.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DradatroGallery extends ViewGroup
{    
    /**
     * Horizontal gap between items in pixels: 8dp converted with the display density, so 24px at
     * density 3.
     */
    protected int itemSpacing;
    GalleryAdapter adapter;
    private int dividerHeight;
    private int dividerWidth;
    private boolean animateLayout = true;
    
    /**
     * One list of idle holders per adapter view type, indexed by the type. onLayout parks the
     * views still in these lists and then empties them.
     */
    ArrayList<ArrayList<ItemHolder>> recycledViews = new ArrayList<ArrayList<ItemHolder>>();
    /**
     * Holders currently shown, keyed by adapter item id; subclasses use it to find items by id.
     */
    protected Map<Long, ItemHolder> activeViews = new HashMap<Long, ItemHolder>();
    /**
     * Spare map that the observer fills with retained holders and then swaps with activeViews.
     */
    Map<Long, ItemHolder> nextActiveViews = new HashMap<Long, ItemHolder>();
    /**
     * Width the items need, including padding, from the last measure.
     */
    private int requiredWidth;
    private DataSetObserver dataObserver = new GalleryDataObserver( this );

    public DradatroGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initDimens(context);
    }
    
    public DradatroGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDimens(context);
    }
    
    public DradatroGallery(Context context)
    {
        super(context);
        initDimens(context);
    }
    
    private void initDimens(Context context)
    {
    	Resources r = context.getResources();
    	DisplayMetrics dm = r.getDisplayMetrics();
    	itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	// Places each item at the running x position. A holder with position -1 is new or recycled
    	// and fades in. A known holder is laid out at its new slot, put back at its old on-screen
    	// spot with setX and setY, and animated to zero translation. Example: an item moving from
    	// x 216 to x 8 starts with translationX 208.
    	int xpos = getPaddingLeft();
    	int ypos = getPaddingTop();
    	
        if (adapter != null)
        {
            int count = adapter.getCount();
            for (int i = 0; i < count; i ++)
            {
            	long id = adapter.getItemId(i);
            	
            	ItemHolder holder = activeViews.get(id);
                if (holder == null) {
                	
                	holder = obtainView(i, id);
                }
            	
                int h = holder.contentView.getMeasuredHeight();
                int w = holder.contentView.getMeasuredWidth();
                
                if (holder.position == -1)
                {
                	holder.contentView.layout(xpos, ypos, xpos + w, ypos + h);
                	
                	if (animateLayout)
                	{
	                	holder.contentView.setTranslationX(0);
		            	holder.contentView.setTranslationY(0);
		            	
		            	holder.contentView.setAlpha(0);
		            	holder.contentView.animate().alpha(1);
                	}
                }
                else
                {
                	int oldX = (int) holder.contentView.getX();
                	int oldY = (int) holder.contentView.getY();
                	holder.contentView.layout(xpos, ypos, xpos + w, ypos + h);
                	
                	if (animateLayout)
                	{
	                	holder.contentView.setX(oldX);
	                	holder.contentView.setY(oldY);
	                	holder.contentView.animate().translationX(0).translationY(0);
                	}
                	else {
	                	holder.contentView.setTranslationX(0);
	                	holder.contentView.setTranslationY(0);
                	}
                }

                // Setting position after the branch marks the holder as already placed for the
                // next layout.
                holder.position = i;

                if (holder.dividerView != null)
                {
                	dividerHeight = holder.dividerView.getMeasuredHeight();
                	dividerWidth = holder.dividerView.getMeasuredWidth();
                	holder.dividerView.setTranslationX(0);
                    // The divider is centred horizontally in the spacing after the item and placed
                    // vertically by the adapter's offset. With an item 200 wide at x 8, spacing 8
                    // and a 2px divider, it spans x 211 to 213.
                    int dividerOffset = ypos + adapter.getDividerOffset(holder.contentView, holder.dividerView);
                    holder.dividerView.layout(
                        xpos + w + itemSpacing / 2 - dividerWidth / 2,
                        dividerOffset,
                        xpos + w + itemSpacing / 2 - dividerWidth / 2 + dividerWidth,
                        dividerOffset + dividerHeight );
                }
                
                xpos += w + itemSpacing;
            }
        }
        
    	// Raises each divider to the top of the child drawing order, above the content views.
    	for (ItemHolder holder : activeViews.values())
        {
    		if (holder.dividerView != null) holder.dividerView.bringToFront();
        }
    	
    	// Holders still in the recycle lists get zero-size bounds at the bottom-right corner and
    	// leave the layout, and the lists are then emptied.
    	int rightPos = getMeasuredWidth();
    	int bottomPos = getMeasuredHeight();
    	for (ArrayList<ItemHolder> holders : recycledViews)
        {
			for (ItemHolder holder : holders)
            {
    			holder.contentView.layout(rightPos, bottomPos, rightPos, bottomPos);
    			removeViewInLayout(holder.contentView);
                if (holder.dividerView != null) holder.dividerView.layout(rightPos, bottomPos, rightPos, bottomPos);
                if (holder.dividerView != null) removeViewInLayout(holder.dividerView);
			}
    		holders.clear();
		}
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures every item in adapter order with this view's own specs, keeping the tallest
        // height and adding each width plus one spacing.
        int totalHeight = 0;
        int totalWidth = 0;
        ItemHolder holder = null;
        if (adapter != null)
        {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++)
            {
            	long id = adapter.getItemId(i);
            	holder = activeViews.get(id);
                if (holder == null)
                {
                	holder = obtainView(i, id);
                }
                
                measureChild(holder.contentView, widthMeasureSpec, heightMeasureSpec);
                if (holder.dividerView != null)
                {
                    measureChild(holder.dividerView, widthMeasureSpec, heightMeasureSpec);
                }
                
                totalHeight = Math.max(totalHeight, holder.contentView.getMeasuredHeight());
                
                totalWidth += holder.contentView.getMeasuredWidth() + itemSpacing;
            }
        }
        
        // Removes the trailing spacing. If the last item has a divider, half of the spacing plus
        // the divider width is added back. Example: two 200px items, spacing 8 and a 2px divider
        // give 416 - 8 + 5 = 413 before padding.
        totalWidth += -itemSpacing + (holder != null && holder.dividerView != null
        	? (itemSpacing + holder.dividerView.getMeasuredWidth()) / 2
        	: 0);

        totalWidth += getPaddingLeft() + getPaddingRight();
        totalHeight += getPaddingTop() + getPaddingBottom();

        
        requiredWidth = totalWidth;
        // The width is at least the minimum width, then resolved against the parent's spec.
        setMeasuredDimension(resolveSize(Math.max(requiredWidth, getMinimumWidth()), widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }


    @Override
    public int getMinimumWidth()
    {
        // Below API 16 the base minimum width is not read and 0 is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? super.getMinimumWidth() : 0;
    }

    /**
     * Reuses the first idle holder of the item's view type, otherwise creates one. A reused holder
     * is made visible with position -1 so onLayout treats it as new. Either way the holder is
     * bound and registered under the id, and the list for the type must exist, which setAdapter
     * arranges.
     */
    private ItemHolder obtainView(int position, long id)
    {
    	int type = adapter.getItemViewType(position);
    	ItemHolder holder;
    	if (recycledViews.get(type).size() > 0)
    	{
    		holder = recycledViews.get(type).remove(0);
    		holder.contentView.setVisibility(View.VISIBLE);
    		if (holder.dividerView != null) holder.dividerView.setVisibility(View.VISIBLE);
    		holder.position = -1;
    	}
    	else
    	{
    		holder = createViewHolder();
    	}
        holder.viewType = type;
        applyData(holder, position);
        activeViews.put(id, holder);
        return holder;
	}

    /**
     * Subclasses override this to supply their own holder type.
     */
    protected ItemHolder createViewHolder() {
		return new ItemHolder(this);
	}

	public void applyData(ItemHolder holder, int position)
    {
        // The holder's old content view is offered to the adapter for reuse. If a different view
        // comes back, the old one is removed. A view with no parent is added and reported through
        // onAddContent, and onApplyContent runs on every bind. The divider is handled the same way
        // and may be null.
        View contentView = adapter.getView(position, holder.contentView, this);
		if (holder.contentView != null && contentView != holder.contentView)
		{
			removeView(holder.contentView);
		}
		if (contentView.getParent() == null)
		{
			addView(contentView);
			onAddContent(contentView, position);
		}
		onApplyContent(contentView, position);
		holder.contentView = contentView;
        View dividerView = adapter.getDividerView(position, holder.dividerView);
        if (holder.dividerView != null && dividerView != holder.dividerView)
        {
        	removeView(holder.dividerView);
        }
        if (dividerView != null && dividerView.getParent() == null)
        {
        	addView(dividerView);
        	onAddDevider(dividerView, position);
        }
        holder.dividerView = dividerView;
	}

    
    public void onAddDevider(View dividerView, int position) {}

	public void onAddContent(View v, int position) {}

    public void onApplyContent(View v, int position) {}

	/**
	 * Moves the observer from the old adapter to the new one and removes the content and divider
	 * views of all recycled and active holders. It then builds empty recycle lists for each of the new
	 * adapter's view types before requesting layout.
	 */
	public void setAdapter(GalleryAdapter adapter)
    {
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver( dataObserver );
        }
        this.adapter = adapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver( dataObserver );
        }
    	
        for (ArrayList<ItemHolder> holders : recycledViews)
        {
			for (ItemHolder holder : holders)
			{
				removeView(holder.contentView);
				removeView(holder.dividerView);
			}
			holders.clear();
		}
    	recycledViews.clear();
    	for (ItemHolder holder : activeViews.values())
        {
        	removeView(holder.contentView);
        	removeView(holder.dividerView);
        }
    	activeViews.clear();
        
        if (adapter != null)
        {
            recycledViews = new ArrayList<ArrayList<ItemHolder>>();
	    	for (int i = 0; i < adapter.getViewTypeCount(); i ++)
	        {
	    		recycledViews.add(new ArrayList<ItemHolder>());
	    	}
        }
        requestLayout();
    }
	
	/**
	 * Returns null for ids that have no active holder.
	 */
	public View getContentView(long id)
	{
		ItemHolder holder = activeViews.get(id);
		return holder == null ? null : holder.contentView;
	}

	public View getDividerView(long id)
	{
		ItemHolder holder = activeViews.get(id);
		return holder == null ? null : holder.dividerView;
	}
	
	public int getRequiredWidth()
    {
		return this.requiredWidth;
	}
}
