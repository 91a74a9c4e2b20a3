/*
 * Inflates a data-bound promotion layout into this RelativeLayout and feeds it a PromotionData.
 * The XML constructor copies styled attributes into a PromotionData.Builder's fields and passes a
 * PromotionData built from them to setViewData, which hands it to the binding. Button clicks reach
 * the binding as an OnButtonClickListener. setData instead writes each field straight into the
 * bound views, using the static size helpers for the image and the buttons.
 */
package app.ui;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public final class PromotionCompactView extends RelativeLayout {

    protected ListItemBinding binding;

    /**
     * Creates the layout only; no data is shown until setViewData or setData is called.
     */
    public PromotionCompactView(Context context) {
        super(context);
        initViews();
    }

    public PromotionCompactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionCompactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtPromotionCompactView, defStyleAttr, 0);
        final PromotionData.Builder builder = new PromotionData.Builder();
        // String and drawable attributes that are not set come back null, and a missing size falls
        // back to 0.
        builder.teaser = a.getString(R.styleable.RtPromotionCompactView_rtpcvTeaser);
        builder.headline = a.getString(R.styleable.RtPromotionCompactView_rtpcvHeadline);
        builder.description = a.getString(R.styleable.RtPromotionCompactView_rtpcvDescription);
        builder.primaryButtonText = a.getString(R.styleable.RtPromotionCompactView_rtpcvPrimaryButtonText);
        builder.secondaryButtonText = a.getString(R.styleable.RtPromotionCompactView_rtpcvSecondaryButtonText);
        builder.image = a.getDrawable(R.styleable.RtPromotionCompactView_rtpcvImage);
        builder.size = a.getInt(R.styleable.RtPromotionCompactView_rtpcvSize, 0);
        a.recycle();
        setViewData(new PromotionData(builder.teaser, builder.headline, builder.description, builder.primaryButtonText, builder.secondaryButtonText, builder.image, builder.size));

    }

    public interface OnButtonClickListener {

    }

    /**
     * A null view is ignored. Size 0 replaces the layout params with full width (-1 is
     * MATCH_PARENT) and a height of DimensionUtils.toPixels of 200, which drops any earlier layout
     * rules. Any other size calls setImageSize(1) instead.
     */
    public static void setImageSize(PromotionImageView promotionImageView, int mSize) {
        if (promotionImageView == null) {
            return;
        }
        if (mSize == 0) {
            int height200 = DimensionUtils.toPixels(promotionImageView.getContext(), 200.0f);
            promotionImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, height200));
            return;
        }

        promotionImageView.setImageSize(1);
    }

    public static void setButtonSize(RtButton promotionButtonView, int mSize) {
        if (promotionButtonView == null) {
            return;
        }
        // The mapping is inverted: view size 0 gives button size 1, and any other value gives 0.
        if (mSize == 0) {
            promotionButtonView.setSize(1);
        } else {
            promotionButtonView.setSize(0);
        }
    }

    public final void setViewData(PromotionData promotionData) {
        binding.setItem(promotionData);
    }

    public final void setOnButtonClickListener(PromotionCompactView.OnButtonClickListener onButtonClickListener) {
        binding.setListener(onButtonClickListener);
    }

    private void initViews() {
        // Content is centred horizontally.
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflated with attachToParent true, so the layout's views become children of this view
        // and binding holds references to them.
        binding = (ListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_promotion_compact, this, true);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public final void setData(@NonNull PromotionData promotionData) {
        // The title shows the description only when there is no teaser. When there is a teaser, it
        // goes to the footer and the title is hidden.
        boolean isTitleUsed = !TextUtils.isEmpty(promotionData.description) && TextUtils.isEmpty(promotionData.teaser);
        if (isTitleUsed) {
            binding.title.setText(promotionData.description);
        } else {
            // Nothing in this method sets a view back to visible, so each call can only hide
            // views.
            binding.title.setVisibility(GONE);
        }
        boolean isFooterUsed = !TextUtils.isEmpty(promotionData.teaser);
        if (isFooterUsed) {
            binding.footer.setText(promotionData.teaser);
        } else {
            binding.footer.setVisibility(GONE);
        }
        binding.subtitle.setText(promotionData.headline);

        binding.actions.setImageDrawable(promotionData.image);
        setImageSize(binding.actions, promotionData.size);
        binding.startValue.setText(promotionData.primaryButtonText);
        setButtonSize(binding.startValue, promotionData.size);
        // The secondary button is sized only when it has text; otherwise it is hidden.
        boolean isEndValueUsed = !TextUtils.isEmpty(promotionData.secondaryButtonText);
        if (isEndValueUsed) {
            binding.endValue.setText(promotionData.secondaryButtonText);
            setButtonSize(binding.endValue, promotionData.size);
        } else {
            binding.endValue.setVisibility(GONE);
        }
    }
}
