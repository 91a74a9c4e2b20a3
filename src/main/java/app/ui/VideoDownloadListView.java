/*
 * Shows a queue of video downloads as a horizontal row of item views, each with an exercise name,
 * a thumbnail and a circular progress indicator. The head of itemViews is the current download:
 * progress updates go to it, and completing it removes it so the next item becomes current.
 * onMeasure and onLayout work only from itemViews, placing the first item centred on the parent's
 * width and each later one further to the right.
 */
package app.ui;

import commonFiles.ExerciseNameProvider;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatro.android.butttrainer.lite.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoDownloadListView extends ViewGroup {
    /**
     * Mirrors the added children in order; index 0 is the download in progress.
     */
    private final ArrayList<View> itemViews;
    /**
     * Pixel default, replaced by the styled attribute at index 0 when one is set.
     */
    private int itemSpacing = 8;

    /**
     * checkLayoutParams accepts only VideoItemLayoutParams, so every generator returns that type;
     * -2 is WRAP_CONTENT.
     */
    protected LayoutParams generateDefaultLayoutParams() {
        return new VideoItemLayoutParams(-2, -2);
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new VideoItemLayoutParams(this.getContext(), attrs);
    }

    /**
     * Keeps only the width and height of the given params.
     */
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new VideoItemLayoutParams(layoutParams.width, layoutParams.height);
    }

    public VideoDownloadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemViews = new ArrayList();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkoutListView, defStyleAttr, 0);

        try {
            this.itemSpacing = a.getDimensionPixelSize(0, this.itemSpacing);
        } finally {
            a.recycle();
        }

        // LayoutTransition needs API 11; it animates items as they are added and removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayoutTransition(new LayoutTransition());
        }

    }

    public VideoDownloadListView(Context context) {
        this(context, null);
    }

    public VideoDownloadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setVideoFiles(List<Integer> videoIds) {
        // Replaces the whole queue; an empty list leaves the view empty.
        this.removeAllViews();
        this.itemViews.clear();
        Iterator iterator = videoIds.iterator();

        while (iterator.hasNext()) {
            final int videoId = (Integer) iterator.next();
            // Inflated against this view without attaching, so the layout params come from this
            // view, then added explicitly below.
            final View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_video_download_item, this, false);
            VideoItemViewHolder holder = new VideoItemViewHolder();
            holder.titleText = (TextView) itemView.findViewById(R.id.video_download_item_exercise_text);
            holder.thumbnail = (ImageView) itemView.findViewById(R.id.video_download_item_image);
            holder.progressBar = (CircularProgressView) itemView.findViewById(R.id.video_download_item_progress);
            // Storing the holder as the tag lets progress updates reach the child views without
            // looking them up again.
            itemView.setTag(holder);
            this.addView(itemView);
            holder.titleText.setText(ExerciseNameProvider.getExerciseName(videoId));
            Glide.with(this.getContext()).load(VideoHelper.getThumbnailUri(videoId)).into(holder.thumbnail);
            this.itemViews.add(itemView);
        }

    }

    public void setCurrentDownloadProgress(float progress) {
        // Does nothing while the queue is empty.
        if (this.itemViews.size() > 0) {
            View firstItemView = this.itemViews.get(0);
            VideoItemViewHolder holder = (VideoItemViewHolder) firstItemView.getTag();
            holder.progressBar.setProgress(progress);
        }

    }

    public void setCurrentDownloadCompleted() {
        if (this.itemViews.size() > 0) {
            // Drops the head from both the list and the view, then resets the new head's progress
            // to 0.
            this.removeView(this.itemViews.remove(0));
        }

        this.setCurrentDownloadProgress(0.0F);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        View itemView;
        // Widths add up and height keeps the tallest; the loop's update expression runs after each
        // body, so every item counts toward height.
        for (Iterator iterator = this.itemViews.iterator(); iterator.hasNext(); height = Math.max(height, itemView.getMeasuredHeight())) {
            itemView = (View) iterator.next();
            this.measureChild(itemView, widthMeasureSpec, heightMeasureSpec);
            width += itemView.getMeasuredWidth();
        }

        width += this.getPaddingLeft() + this.getPaddingRight();
        height += this.getPaddingTop() + this.getPaddingBottom();
        // resolveSize lets the parent's measure spec cap or override the wanted size.
        this.setMeasuredDimension(this.resolveSize(width, widthMeasureSpec), this.resolveSize(height, heightMeasureSpec));
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int xOffset = 0;
        ViewParent parent = this.getParent();
        // Centring uses the parent's width; the l and r passed in are overwritten below.
        int screenWidth = ((View) parent).getWidth();
        Iterator iterator = this.itemViews.iterator();

        while (iterator.hasNext()) {
            View itemView = (View) iterator.next();
            if (itemView == null) {
                break;
            }

            int width = itemView.getMeasuredWidth();
            int height = itemView.getMeasuredHeight();
            // items are laid out in a row, the first one centered in the parent
            l = this.getPaddingLeft() + xOffset * width + xOffset * this.itemSpacing;
            // Offset steps use the current item's width, so spacing is even when items share a
            // width; e.g. parent 1080, item 200, spacing 8, no padding place item 0 at 440 and
            // item 1 at 648.
            l += screenWidth / 2 - width / 2;
            r = l + width;
            t = this.getPaddingTop();
            b = t + height;
            itemView.layout(l, t, r, b);
            ++xOffset;
        }

    }

    protected boolean checkLayoutParams(LayoutParams layoutParams) {
        return layoutParams instanceof VideoItemLayoutParams;
    }

    /**
     * Holds one item's child views; kept as the item view's tag.
     */
    final class VideoItemViewHolder {
        TextView titleText;
        ImageView thumbnail;
        CircularProgressView progressBar;

        private VideoItemViewHolder() {
        }

    }

    /**
     * Plain width and height params; the type marks params as belonging to this view.
     */
    public static final class VideoItemLayoutParams extends ViewGroup.LayoutParams {
        public VideoItemLayoutParams(int width, int height) {
            super(width, height);
        }

        public VideoItemLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
