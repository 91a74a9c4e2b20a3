/*
 * Scroll-driven collapsing header. The constructor inflates and attaches the header layout, and
 * onFinishInflate then caches its child views, fills the subtitles from the premium flag and may
 * swap in a shorter title; update and updateGoldStatus rely on that having run. For each scroll
 * offset, update moves the header up, moves the inner container down at half speed, shrinks the
 * title and slides its container toward the vertical center. It also fades the subtitles and icon
 * out or back in, using two flags so that each fade starts once per threshold crossing.
 */
package com.dradatro.android.gold.ui;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.UserSettings2;

public class GoldHeaderView extends FrameLayout {

    /**
     * Cached child views, set in onFinishInflate and left null in edit mode, so update and
     * updateGoldStatus need onFinishInflate to have run first.
     */
    private ViewHolder viewHolder;

    /**
     * Records which fade was last started: out after passing 0.33 of the scroll range, in after
     * dropping back below it. Each transition sets both flags together, so exactly one of them is
     * true at any time, starting in the faded-in state.
     */
    private boolean animatedOut = false;
    private boolean animatedIn = true;
    /**
     * Collapsed height in pixels, as returned by getDimension; the header never scrolls up by more
     * than its own height minus this value.
     */
    private float actionBarHeight;

    /**
     * Kept so that a running fade can be cancelled before a new alpha is applied.
     */
    private ViewPropertyAnimator subTitle1Animator;
    private ViewPropertyAnimator subTitle2Animator;
    private ViewPropertyAnimator iconAnimator;

    public GoldHeaderView(Context context) {
        this(context, null);
    }

    public GoldHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the parent but attachToRoot false gives the child layout params
        // from this FrameLayout; addView then attaches it, so ViewHolder can find its ids by
        // searching this view.
        View header = inflater.inflate(R.layout.view_gold_overview_header, this, false);
        addView(header);
    }

    /**
     * Limits a ratio to the range 0 to 1; for example, 1.5 becomes 1 and -0.2 becomes 0.
     */
    private float clamp(float value) {
        if (value < 0) {
            return 0;
        }
        if (value > 1) {
            return 1;
        }
        return value;
    }

    /**
     * True only when the TextView already has a Layout whose last line is ellipsized; with no
     * Layout yet, or no lines, it reports false.
     */
    private boolean isTooLong(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancelling all three animators first stops an earlier fade from overriding this one. With
     * shouldAnimate false the alpha is set at once; otherwise each view animates toward it.
     */
    private void setTitleAlphas(float alpha, boolean shouldAnimate) {
        if (subTitle1Animator != null) {
            subTitle1Animator.cancel();
        }
        if (subTitle2Animator != null) {
            subTitle2Animator.cancel();
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        if (shouldAnimate) {
            subTitle1Animator = viewHolder.subTitle1.animate().alpha(alpha);
            subTitle2Animator = viewHolder.subTitle2.animate().alpha(alpha);
            iconAnimator = viewHolder.icon.animate().alpha(alpha);
        } else {
            viewHolder.subTitle1.setAlpha(alpha);
            viewHolder.subTitle2.setAlpha(alpha);
            viewHolder.icon.setAlpha(alpha);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor no child views or settings are read, which leaves viewHolder null.
        if (isInEditMode()) {
            return;
        }

        actionBarHeight = getResources().getDimension(R.dimen.gold_actionbar_height);
        viewHolder = new ViewHolder(this);

        updateGoldStatus();

        // Falls back to the shorter title string when the full one is cut off with an ellipsis.
        if (isTooLong(viewHolder.title)) {
            viewHolder.title.setText(R.string.gold_membership_short);
        }

        // Resets the fade state to faded in, so the first update past 0.33 starts a fade out.
        animatedOut = false;
        animatedIn = true;
    }

    /**
     * Maps a scroll offset to header position, title scale and fade. With header height 400 and
     * actionBarHeight 100, maxTranslation is 300. A translationY of 150 gives
     * normalizedTranslationY 0.5 and moves the header up 150, and normalizedHeaderHeight is 1 -
     * clamp((400-150-100)/100) = 0, so the title stays at full scale. At 300 that value becomes 1,
     * giving textSize 32 - 14 = 18 and scale 0.5625. Heights and the container top are read from
     * laid-out views, so this must run after layout.
     */
    public void update(float translationY, boolean shouldAnimate) {
        float maxTranslation = viewHolder.header.getHeight() - actionBarHeight;

        // Caps the scroll so that the header stops once only actionBarHeight of it remains.
        if (translationY > maxTranslation) {
            translationY = maxTranslation;
        }


        float normalizedTranslationY = clamp(translationY / maxTranslation);
        // The container follows at half the scroll speed, capped at its top offset; for example,
        // translationY 150 with a top of 50 gives 50.
        float parallaxTranslationY = translationY / 2;
        int topMargin = viewHolder.container.getTop();
        if (parallaxTranslationY > topMargin) {
            parallaxTranslationY = topMargin;
        }


        // Fraction of the parallax range used; it pushes the title container down by up to the
        // offset that would center it in the container.
        float normalizedParallaxTranslationY = clamp(parallaxTranslationY / topMargin);
        float centeredTitleYPos = (viewHolder.container.getHeight() - viewHolder.titleContainer.getHeight()) / 2f;
        float parallaxTitleOffset = normalizedParallaxTranslationY * centeredTitleYPos;


        // This ratio stays at 1 or more until the last actionBarHeight of travel, so after
        // clamping and inverting it is 0 until then and rises to 1 at maxTranslation.
        float normalizedHeaderHeight = (viewHolder.header.getHeight() - translationY - actionBarHeight) / actionBarHeight;
        normalizedHeaderHeight = 1 - clamp(normalizedHeaderHeight);

        float maxTextSize = 32;
        float textSizeReduction = 14;
        float textSize = maxTextSize - (textSizeReduction * normalizedHeaderHeight);
        float scale = textSize / maxTextSize;

        viewHolder.container.setTranslationY(parallaxTranslationY);
        viewHolder.header.setTranslationY(-translationY);
        // A pivot at the left edge and vertical middle keeps the scaled title left-aligned and
        // centered on its own line.
        viewHolder.title.setPivotX(0);
        viewHolder.title.setPivotY(viewHolder.title.getHeight() / 2);
        viewHolder.title.setScaleX(scale);
        viewHolder.title.setScaleY(scale);

        centeredTitleYPos = (viewHolder.container.getHeight() - viewHolder.titleContainer.getHeight()) / 2f;
        // Moves the title container toward the container's vertical center as the header
        // collapses, plus the parallax offset computed above.
        viewHolder.titleContainer.setTranslationY(centeredTitleYPos * normalizedHeaderHeight + parallaxTitleOffset);

        // Fades out once on passing 0.33; if the same call is already past 0.6, the next check
        // cancels that fade and sets alpha 0 at once.
        if (normalizedTranslationY > 0.33f && animatedIn && !animatedOut) {
            animatedOut = true;
            animatedIn = false;
            setTitleAlphas(0, shouldAnimate);
        }
        // Past 0.6 in the faded-out state, alpha is forced to 0 without animation on every call,
        // cancelling any fade still running.
        if (normalizedTranslationY > 0.6f && animatedOut && !animatedIn) {
            setTitleAlphas(0, false);
        }

        // Fades back in once on dropping below 0.33 from the faded-out state; a value of exactly
        // 0.33 matches neither direction and leaves the state as it is.
        if (normalizedTranslationY < 0.33f && animatedOut && !animatedIn) {
            animatedOut = false;
            animatedIn = true;
            setTitleAlphas(1, shouldAnimate);
        }
    }

    /**
     * With the premium flag set, both subtitles show the gold-user text; otherwise the first
     * subtitle is hidden and only the second is filled. This reads viewHolder, which
     * onFinishInflate sets.
     */
    public void updateGoldStatus() {
        if (UserSettings2.getInstance().premiumStatus.get()) {
            viewHolder.subTitle1.setText(R.string.gold_sub_title_features_golduser);
            viewHolder.subTitle1.setVisibility(View.VISIBLE);
            viewHolder.subTitle2.setText(R.string.gold_sub_title_features_2_golduser);
        } else {
            viewHolder.subTitle1.setVisibility(View.GONE);
            viewHolder.subTitle2.setText(R.string.gold_sub_title_features_2);
        }
    }

    /**
     * Looks up each child by id once, on construction; a view of another type under the title,
     * subtitle or icon id makes its cast throw ClassCastException.
     */
    final class ViewHolder {
        public View header;
        public View titleContainer;
        public TextView title;
        public TextView subTitle1;
        public TextView subTitle2;
        public ImageView icon;
        public View container;

        public ViewHolder(View view) {
            header = view.findViewById(R.id.view_gold_overview_header);
            titleContainer = view.findViewById(R.id.view_gold_overview_header_title_container);
            title = (TextView) view.findViewById(R.id.view_gold_overview_header_title);
            subTitle1 = (TextView) view.findViewById(R.id.view_gold_overview_header_sub_title_1);
            subTitle2 = (TextView) view.findViewById(R.id.view_gold_overview_header_sub_title_2);
            icon = (ImageView) view.findViewById(R.id.view_gold_overview_header_icon);
            container = view.findViewById(R.id.view_gold_overview_header_container);
        }
    }
}
