/*
 * A ViewGroup that lays out adapter views in one horizontal row, left to right with itemSpacing
 * between them, each item optionally paired with an accessory view centred in the gap after it.
 * Holders are keyed by stable adapter item id in activeViews. Both onMeasure and onLayout walk the
 * adapter positions and fetch each holder by id, or obtain one through obtainView, which reuses a
 * holder of the same view type or creates one and binds it through the adapter. When the data
 * changes, the observer rebinds surviving holders, recycles the rest and requests layout. onLayout
 * then fades in new items, slides moved ones and detaches any leftover recycled views. The recycle
 * lists exist only after setAdapter, so it must run before items are obtained.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterLayout extends ViewGroup {
    /**
     * Source of items and views. While it is null, measure and layout place no items.
     */
    private CenteredListAdapter adapter;
    /**
     * Measured size of the accessory being placed, overwritten for each item during onLayout.
     */
    private int accessoryHeight;
    private int accessoryWidth;
    /**
     * No member of this class changes it, so layout changes are always animated.
     */
    private boolean animateChanges = true;
    /**
     * Holders currently shown, keyed by adapter item id. onChanged swaps this map with
     * pendingViews.
     */
    protected Map<Long, ItemHolder> activeViews = new HashMap<>();
    /**
     * Content width from the last onMeasure, including padding, before it is resolved against the
     * measure spec.
     */
    public int contentWidth;
    private DataSetObserver dataObserver = new DataSetObserver() {
        // Walks the new adapter order. Each id still in activeViews is moved to pendingViews and
        // rebound at its new index. The change flag is raised when a position differs, an id is
        // new, or an old id is gone. Example: active {A at 0, B at 1} and new order [B, C]. B
        // moves (1 is not 0), C is new, and A is left behind and recycled. New items such as C are
        // not created here; measure obtains them.
        @Override
        public final void onChanged() {
            boolean changed;
            int count = AdapterLayout.this.adapter.getCount();
            int i = 0;
            boolean changedSoFar = false;
            while (true) {
                changed = changedSoFar;
                if (i >= count) {
                    break;
                }
                long itemId = AdapterLayout.this.adapter.getItemId(i);
                // Removing rather than reading means that, after the loop, activeViews holds only
                // ids that left the adapter.
                ItemHolder itemHolder = AdapterLayout.this.activeViews.remove(Long.valueOf(itemId));
                if (itemHolder != null) {
                    AdapterLayout.this.pendingViews.put(Long.valueOf(itemId), itemHolder);
                    if (itemHolder.position != i) {
                        changed = true;
                    }
                    // The holder's position keeps its old value until onLayout, so layout can tell
                    // a moved item from a new one.
                    AdapterLayout.this.bindView(itemHolder, i);
                } else {
                    changed = true;
                }
                i++;
                changedSoFar = changed;
            }
            // items no longer in the adapter are hidden and recycled
            for (Long itemId : AdapterLayout.this.activeViews.keySet()) {
                ItemHolder staleHolder = AdapterLayout.this.activeViews.get(itemId);
                // Translations are reset so that a reused holder starts at its laid-out spot.
                staleHolder.itemView.setVisibility(View.GONE);
                staleHolder.itemView.setTranslationX(0.0f);
                staleHolder.itemView.setTranslationY(0.0f);
                if (staleHolder.accessoryView != null) {
                    staleHolder.accessoryView.setVisibility(View.GONE);
                    staleHolder.accessoryView.setTranslationX(0.0f);
                    staleHolder.accessoryView.setTranslationY(0.0f);
                }
                // Marks the holder as unplaced, so that if it is reused, onLayout fades it in
                // instead of sliding it.
                staleHolder.position = -1;
                changed = true;
                AdapterLayout.this.recycledViews.get(staleHolder.viewType).add(staleHolder);
            }
            // Swaps the maps instead of allocating: the emptied old map becomes the next
            // pendingViews, which stays empty between calls.
            AdapterLayout.this.activeViews.clear();
            Map<Long, ItemHolder> previousViews = AdapterLayout.this.activeViews;
            AdapterLayout.this.activeViews = AdapterLayout.this.pendingViews;
            AdapterLayout.this.pendingViews = previousViews;
            // If the ids and their order are unchanged, the views are rebound but no new layout is
            // requested.
            if (changed) {
                AdapterLayout.this.requestLayout();
            }
        }

        // Invalidation detaches the adapter, which drops every child view and the recycle lists.
        @Override
        public final void onInvalidated() {
            AdapterLayout.this.setAdapter(null);
        }
    };
    /**
     * Gap between items in pixels, from 8 dp (unit 1 is TypedValue.COMPLEX_UNIT_DIP). For example,
     * at density 2.0 it is 16 px.
     */
    protected int itemSpacing;
    private Map<Long, ItemHolder> pendingViews = new HashMap<>();
    /**
     * One list per adapter view type, indexed by the type that the adapter reports.
     */
    private ArrayList<ArrayList<ItemHolder>> recycledViews = new ArrayList<>();

    /**
     * Pairs an item view with its optional accessory view. A position of -1 means the holder has
     * not been laid out since it was created or reused.
     */
    public class ItemHolder {
        public int position;
        int lastPosition;
        View itemView;
        int viewType;
        View accessoryView;

        protected ItemHolder() {
            position = -1;
            this.lastPosition = -1;
        }
    }

    public AdapterLayout(Context context) {
        super(context);
        this.itemSpacing = (int) TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics());
    }

    public AdapterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.itemSpacing = (int) TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics());
    }

    public AdapterLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.itemSpacing = (int) TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics());
    }

    /**
     * Places every item at its measured size from the top padding, advancing left by width plus
     * itemSpacing. It relies on onMeasure having measured the same holders.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (this.adapter != null) {
            int count = this.adapter.getCount();
            for (int position = 0; position < count; position++) {
                long itemId = this.adapter.getItemId(position);
                ItemHolder itemHolder = this.activeViews.get(itemId);
                if (itemHolder == null) {
                    itemHolder = obtainView(position, itemId);
                }
                int measuredHeight = itemHolder.itemView.getMeasuredHeight();
                int measuredWidth = itemHolder.itemView.getMeasuredWidth();
                // An unplaced holder is laid out directly and faded in from alpha 0.
                if (itemHolder.position == -1) {
                    itemHolder.itemView.layout(paddingLeft, paddingTop, paddingLeft + measuredWidth, paddingTop + measuredHeight);
                    if (this.animateChanges) {
                        itemHolder.itemView.setTranslationX(0.0f);
                        itemHolder.itemView.setTranslationY(0.0f);
                        itemHolder.itemView.setAlpha(0.0f);
                        itemHolder.itemView.animate().alpha(1.0f);
                    }
                } else {
                    // Reads the drawn position (left plus translation) before layout moves the
                    // view.
                    int x = (int) itemHolder.itemView.getX();
                    int y = (int) itemHolder.itemView.getY();
                    itemHolder.itemView.layout(paddingLeft, paddingTop, paddingLeft + measuredWidth, paddingTop + measuredHeight);
                    if (this.animateChanges) {
                        // start from the old position and slide to the new one
                        itemHolder.itemView.setX(x);
                        itemHolder.itemView.setY(y);
                        // Example: the view was drawn at x 100 and its new left is 40. setX(100)
                        // gives translationX 60, and animating to 0 slides it into place.
                        itemHolder.itemView.animate().translationX(0.0f).translationY(0.0f);
                    } else {
                        itemHolder.itemView.setTranslationX(0.0f);
                        itemHolder.itemView.setTranslationY(0.0f);
                    }
                }
                // Recorded here so that the next data change can detect a moved item.
                itemHolder.position = position;
                if (itemHolder.accessoryView != null) {
                    this.accessoryHeight = itemHolder.accessoryView.getMeasuredHeight();
                    this.accessoryWidth = itemHolder.accessoryView.getMeasuredWidth();
                    itemHolder.accessoryView.setTranslationX(0.0f);
                    // The adapter decides the accessory's vertical offset relative to its item.
                    int accessoryTop = paddingTop + this.adapter.getVerticalOffset(itemHolder.itemView, itemHolder.accessoryView);
                    // Centres the accessory on the midpoint of the gap after the item. Example:
                    // left 10, width 100, spacing 16, accessory width 20. The accessory spans 108
                    // to 128, centred on 118 = 110 + 8.
                    itemHolder.accessoryView.layout(paddingLeft + measuredWidth + this.itemSpacing / 2 - this.accessoryWidth / 2, accessoryTop,
                            paddingLeft + measuredWidth + this.itemSpacing / 2 - this.accessoryWidth / 2 + this.accessoryWidth, this.accessoryHeight + accessoryTop);
                }
                paddingLeft += this.itemSpacing + measuredWidth;
            }
        }
        // bringToFront moves each accessory to the end of the child order, so accessories draw
        // over neighbouring items.
        for (ItemHolder holder : this.activeViews.values()) {
            if (holder.accessoryView != null) {
                holder.accessoryView.bringToFront();
            }
        }
        // recycled views are moved out of the visible area
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();
        for (ArrayList<ItemHolder> arrayList : this.recycledViews) {
            for (ItemHolder holder : arrayList) {
                // Parked at the far corner with zero size and taken out of the layout; the recycle
                // lists are then emptied, so unused recycled views are not reused after this pass.
                holder.itemView.layout(layoutWidth, layoutHeight, layoutWidth, layoutHeight);
                removeViewInLayout(holder.itemView);
                if (holder.accessoryView != null) {
                    holder.accessoryView.layout(layoutWidth, layoutHeight, layoutWidth, layoutHeight);
                    removeViewInLayout(holder.accessoryView);
                }
            }
            arrayList.clear();
        }
    }

    /**
     * Measures every item and accessory with the parent's specs. The width is the sum of item
     * widths with one itemSpacing between items, plus room for half of the last accessory. The
     * height is the tallest item; accessory heights are not counted. Example: items 100 and 80
     * wide, spacing 16, last accessory 20. That gives 212 - 16 = 196, plus (20 + 16) / 2 = 18, for
     * 214 plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        int maxHeight = 0;
        ItemHolder itemHolder = null;
        if (this.adapter != null) {
            int count = this.adapter.getCount();
            for (int position = 0; position < count; position++) {
                long itemId = this.adapter.getItemId(position);
                itemHolder = this.activeViews.get(itemId);
                if (itemHolder == null) {
                    itemHolder = obtainView(position, itemId);
                }
                measureChild(itemHolder.itemView, widthMeasureSpec, heightMeasureSpec);
                if (itemHolder.accessoryView != null) {
                    measureChild(itemHolder.accessoryView, widthMeasureSpec, heightMeasureSpec);
                }
                maxHeight = Math.max(maxHeight, itemHolder.itemView.getMeasuredHeight());
                totalWidth += itemHolder.itemView.getMeasuredWidth() + this.itemSpacing;
            }
        }
        // With zero items this is -itemSpacing and contentWidth keeps it. The max with
        // getMinimumWidth below sets the floor of the measured width.
        int width = totalWidth - this.itemSpacing;
        // itemHolder is left at the last item, so only that item's accessory widens the row.
        if (!(itemHolder == null || itemHolder.accessoryView == null)) {
            width += (itemHolder.accessoryView.getMeasuredWidth() + this.itemSpacing) / 2;
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        this.contentWidth = width;
        setMeasuredDimension(resolveSize(Math.max(this.contentWidth, getMinimumWidth()), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public int getMinimumWidth() {
        // getMinimumWidth exists only from API 16; earlier versions use 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getMinimumWidth();
        }
        return 0;
    }

    /**
     * Looks up the adapter view type, reuses or creates a holder, binds it, and registers it in
     * activeViews under itemId. Callers read its measured size afterwards.
     */
    private ItemHolder obtainView(int position, long itemId) {
        ItemHolder createHolder;
        int itemViewType = this.adapter.getItemViewType(position);
        // Takes the first recycled holder of the same type out of its list; recycledViews must have
        // one list per view type, or get() throws.
        if (this.recycledViews.get(itemViewType).size() > 0) {
            createHolder = this.recycledViews.get(itemViewType).remove(0);
            createHolder.itemView.setVisibility(View.VISIBLE);
            if (createHolder.accessoryView != null) {
                createHolder.accessoryView.setVisibility(View.VISIBLE);
            }
            // Reset so that onLayout fades the reused view in rather than sliding it from a stale
            // place.
            createHolder.position = -1;
        } else {
            createHolder = createHolder();
        }
        createHolder.viewType = itemViewType;
        bindView(createHolder, position);
        this.activeViews.put(Long.valueOf(itemId), createHolder);
        return createHolder;
    }

    /**
     * The current views are passed to the adapter for reuse. A view the adapter replaces is
     * removed. A view without a parent is added, and only then does onItemAttached fire, while
     * onItemBound fires on every bind. The accessory may come back null, which leaves the item
     * without one.
     */
    public void bindView(ItemHolder itemHolder, int position) {
        View view = this.adapter.getView(position, itemHolder.itemView, this);
        if (!(itemHolder.itemView == null || view == itemHolder.itemView)) {
            removeView(itemHolder.itemView);
        }
        if (view.getParent() == null) {
            addView(view);
            onItemAttached(view, position);
        }
        onItemBound(view, position);
        itemHolder.itemView = view;
        view = this.adapter.getItemView(position, itemHolder.accessoryView);
        if (!(itemHolder.accessoryView == null || view == itemHolder.accessoryView)) {
            removeView(itemHolder.accessoryView);
        }
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        itemHolder.accessoryView = view;
    }

    /**
     * Subclass hook, called once when a view is newly added as a child.
     */
    public void onItemAttached(View view, int position) {
    }

    /**
     * Subclass hook, called after every bind of an item view.
     */
    public void onItemBound(View view, int position) {
    }

    /**
     * The observer moves from the old adapter to the new one. All child views are dropped, and the
     * recycle lists are rebuilt per view type of the new adapter.
     */
    public void setAdapter(CenteredListAdapter centeredListAdapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = centeredListAdapter;
        if (centeredListAdapter != null) {
            centeredListAdapter.registerDataSetObserver(this.dataObserver);
        }
        for (ArrayList<ItemHolder> arrayList : this.recycledViews) {
            for (ItemHolder recycledHolder : arrayList) {
                removeView(recycledHolder.itemView);
                removeView(recycledHolder.accessoryView);
            }
            arrayList.clear();
        }
        this.recycledViews.clear();
        for (ItemHolder itemHolder : this.activeViews.values()) {
            removeView(itemHolder.itemView);
            removeView(itemHolder.accessoryView);
        }
        this.activeViews.clear();
        // With a null adapter the recycle list stays empty, and the following layout places
        // nothing.
        if (this.adapter != null) {
            this.recycledViews = new ArrayList<>();
            for (int i = 0; i < this.adapter.getViewTypeCount(); i++) {
                this.recycledViews.add(new ArrayList<ItemHolder>());
            }
        }
        requestLayout();
    }

    /**
     * Factory for holders; subclasses can return their own ItemHolder subtype.
     */
    protected ItemHolder createHolder() {
        return new ItemHolder();
    }

    /**
     * Returns null when the id is not among the items currently shown.
     */
    public final View getItemView(long itemId) {
        ItemHolder itemHolder = this.activeViews.get(Long.valueOf(itemId));
        if (itemHolder == null) {
            return null;
        }
        return itemHolder.itemView;
    }

    public final View getAccessoryView(long itemId) {
        ItemHolder itemHolder = this.activeViews.get(Long.valueOf(itemId));
        if (itemHolder == null) {
            return null;
        }
        return itemHolder.accessoryView;
    }
}
