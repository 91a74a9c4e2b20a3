/*
 * Row of download items, one per video order number, each showing the exercise name, a thumbnail
 * and a circular progress indicator. setVideoFiles rebuilds the row, each item's holder is kept as
 * its view tag, and itemViews keeps the items in order. The head of itemViews is the item
 * currently downloading: setCurrentDownloadProgress updates its indicator, and
 * setCurrentDownloadCompleted removes it so the next item becomes current. onMeasure and onLayout
 * place only the views in itemViews, side by side, with the first item centered in the parent.
 */
package com.dradatro.android.sixpack.layout;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.lite.StyleableAttrs;
import com.dradatro.android.sixpack.s3.download.VideoUriResolver;
import commonFiles.ExerciseNameProvider;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadLayout extends ViewGroup
{
    /**
     * Plain width and height params. checkLayoutParams accepts only this type, so any other params
     * are rebuilt through generateLayoutParams, keeping only width and height.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
    }

    /**
     * Gap in pixels between items; it stays 8 unless the styled attribute at index 0 supplies a
     * dimension.
     */
    private int itemSpacing = 8;
    /**
     * Items in display order, kept in step with the children. Measuring, layout and the
     * current-download methods read this list, not the child list.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new LayoutParams(p.width, p.height);
    }

    public VideoDownloadLayout(Context context)
    {
        this(context, null);
    }

    public VideoDownloadLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VideoDownloadLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSet39, defStyle, 0);
        try
        {
            itemSpacing = a.getDimensionPixelSize(0, itemSpacing);
        }
        finally
        {
            a.recycle();
        }

        // animate adding and removing items - only on api level >= 11
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            LayoutTransition layoutTransition = new LayoutTransition();
            this.setLayoutTransition(layoutTransition);
        }
    }

    public void addVideoFile(int orderNumber)
    {
        // Inflated with this view as parent but not attached, so the item's layout attributes
        // become params of this class before addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_download_item, this, false);
        VideoDownloadItemHolder holder = new VideoDownloadItemHolder();
        holder.titleView = (TextView) view.findViewById(R.id.video_download_item_exercise_text);
        holder.iconView = (ImageView) view.findViewById(R.id.video_download_item_image);
        holder.progressView = (CircularProgressView) view.findViewById(R.id.video_download_item_progress);
        // The tag holds the holder so later progress updates can reach the indicator without
        // searching the view again.
        view.setTag(holder);
        addView(view);

        holder.titleView.setText(ExerciseNameProvider.getExerciseName(orderNumber));
        ImageLoader.getInstance().displayImage(VideoUriResolver.getThumbnailUrl(orderNumber), holder.iconView);

        itemViews.add(view);
    }

    static class VideoDownloadItemHolder
    {
        TextView titleView;
        ImageView iconView;
        CircularProgressView progressView;
    }

    public void setVideoFiles(List<Integer> videoFiles)
    {
        // Both the children and the list are cleared so they stay in step before the new items are
        // added in the given order.
        removeAllViews();
        itemViews.clear();
        for (Integer file : videoFiles)
        {
            addVideoFile(file);
        }
    }

    public void setCurrentDownloadProgress(float progress)
    {
        if (itemViews.size() > 0)
        {
            // Only the first item shows progress; with no items the call does nothing.
            VideoDownloadItemHolder holder = (VideoDownloadItemHolder) itemViews.get(0).getTag();
            holder.progressView.setProgress(progress);
        }
    }

    public void setCurrentDownloadCompleted()
    {
        if (itemViews.size() > 0)
        {
            // Removing the head makes the next item current, and its indicator is then reset to 0.
            // With no items left, both steps do nothing.
            final View prepareCell = itemViews.remove(0);
            removeView(prepareCell);
        }

        setCurrentDownloadProgress(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // measure the row/cells
        int totalWidth = 0;
        int totalHeight = 0;

        for (View child : itemViews)
        {
            // The width is the sum of item widths plus padding; the spacing between items is not
            // added here.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            totalWidth += child.getMeasuredWidth();
            totalHeight = Math.max(totalHeight, child.getMeasuredHeight());
        }

        totalWidth += getPaddingLeft() + getPaddingRight();
        totalHeight += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int cellx;
        int celly;
        int cellIndex = 0;

        // Positions are computed from the parent's width, so this view must be laid out inside a
        // parent.
        View parent = ((View)getParent());
        int parentWidth = parent.getWidth();

        for (View child : itemViews)
        {
            if (child == null)
                break;

            int cellWidth = child.getMeasuredWidth();
            int cellHeight = child.getMeasuredHeight();

            // The index is multiplied by this item's own width, which places items correctly only
            // when all items share one width.
            cellx = getPaddingLeft() + cellIndex * cellWidth + itemSpacing * cellIndex;
            celly = getPaddingTop();

            // Shifts the row so the first item is centered in the parent: parent 400, item 100 and
            // spacing 8 give an offset of 150, putting the first item at left padding + 150 and
            // the second at + 258.
            int offset = parentWidth / 2 - cellWidth / 2;

            cellx += offset;

            child.layout(cellx, celly, cellx + cellWidth, celly + cellHeight);
            cellIndex++;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }
}
