package app.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

public class EmptyStateView extends PercentFrameLayout {

    /**
     * Interface definition for a callback to be invoked when the call to action button on {@link EmptyStateView} is
     * clicked
     */
    @FunctionalInterface
    public interface CtaClickListener {

        /**
         * Called when call to action button on {@link EmptyStateView} is clicked
         */
        void onCtaClick();
    }

    private ImageTextsBinding binding;
    @ColorInt
    private int iconColor;
    CtaClickListener ctaListener;

    public EmptyStateView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.rtEmptyStateViewStyle);
    }

    public EmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor preview returns before inflation, so binding stays null there and
        // every setter would fail.
        if (isInEditMode()) {
            return;
        }

        // Passing true attaches the inflated layout to this view directly as its child.
        binding = (ImageTextsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_empty_state, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtEmptyStateView, defStyleAttr, 0);
        if (a != null) {
            boolean showImage = a.getBoolean(R.styleable.RtEmptyStateView_rtEsIconVisible, true);
            boolean showHeader = a.getBoolean(R.styleable.RtEmptyStateView_rtEsTitleVisible, true);
            boolean showSubheader = a.getBoolean(R.styleable.RtEmptyStateView_rtEsMainMessageVisible, true);
            boolean showCta = a.getBoolean(R.styleable.RtEmptyStateView_rtEsCtaButtonVisible, true);

            // The binding fields are named differently from their roles: image is the icon,
            // subtitle is the title, title is the main message and header is the CTA button.
            setIconVisibility(showImage);
            setCtaButtonVisibility(showCta);
            setMainMessageVisibility(showSubheader);
            setTitleVisibility(showHeader);

            // Text is set only when the attribute is present, so the texts from the layout are
            // otherwise kept.
            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsTitleText)) {
                setTitle(a.getString(R.styleable.RtEmptyStateView_rtEsTitleText));
            }

            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsMainMessageText)) {
                setMainMessage(a.getString(R.styleable.RtEmptyStateView_rtEsMainMessageText));
            }

            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsCtaButtonText)) {
                setCtaButtonText(a.getString(R.styleable.RtEmptyStateView_rtEsCtaButtonText));
            }

            Context viewContext = getContext();
            TypedValue secondaryTextColor = new TypedValue();
            // The theme's tertiary text color is the fallback for the title, message and icon
            // colors.
            viewContext.getTheme().resolveAttribute(android.R.attr.textColorTertiary, secondaryTextColor, true);
            @ColorInt int secondaryTextColorRes = secondaryTextColor.data;

            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsTitleColor)) {
                setTitleColor(a.getColor(R.styleable.RtEmptyStateView_rtEsTitleColor, secondaryTextColorRes));
            }

            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsMainMessageColor)) {
                setMainMessageColor(a.getColor(R.styleable.RtEmptyStateView_rtEsMainMessageColor, secondaryTextColorRes));
            }

            // iconColor must be set before setIconDrawable, because that call tints the drawable
            // with the current value.
            iconColor = a.getColor(R.styleable.RtEmptyStateView_rtEsIconColor, secondaryTextColorRes);
            if (a.hasValue(R.styleable.RtEmptyStateView_rtEsIcon)) {
                // The -1 fallback is unreachable here, since hasValue has already confirmed the
                // attribute exists.
                int iconId = a.getResourceId(R.styleable.RtEmptyStateView_rtEsIcon, -1);
                setIconDrawable(AppCompatResources.getDrawable(getContext(), iconId));
            }

            // The TypedArray must be recycled after the last read; reading from it afterwards is
            // not allowed.
            a.recycle();
        }

        // The click listener is attached to the CTA button, not to the whole view.
        binding.header.setOnClickListener(new ForwardingClickListener(this));
        // Making the view clickable lets it consume taps so they do not reach views behind it.
        setClickable(true);
        setClipChildren(false);
    }

    /**
     * Sets the color of the tinted icon if present
     */
    public void setIconColor(@ColorInt int color) {
        // The drawable is retinted only when the color changes, which avoids wrapping it again
        // without need.
        if (iconColor != color) {
            iconColor = color;
            this.binding.image.setImageDrawable(tinted(this.binding.image.getDrawable(), color));
        }
    }

    public void setOnCtaButtonClickListener(CtaClickListener listener) {
        ctaListener = listener;
    }

    /**
     * Sets the Call To Action Button visibility
     *
     * @param visible Call To Action Button visibility
     */
    public void setCtaButtonVisibility(boolean visible) {
        binding.header.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the icon visibility
     *
     * @param visible icon visibility
     */
    public void setIconVisibility(boolean visible) {
        binding.image.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the title visibility
     *
     * @param visible title visibility
     */
    public void setTitleVisibility(boolean visible) {
        binding.subtitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the main message visibility
     *
     * @param visible main message visibility
     */
    public void setMainMessageVisibility(boolean visible) {
        binding.title.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the title
     *
     * @param title The new title of the empty state
     */
    public void setTitle(String title) {
        binding.subtitle.setText(title);
    }

    /**
     * Sets the main message
     *
     * @param mainMessage The new main message of the empty state
     */
    public void setMainMessage(String mainMessage) {
        binding.title.setText(mainMessage);
    }

    /**
     * Sets the call to action button text
     *
     * @param ctaButtonText The new call to action button text of the empty state
     */
    public void setCtaButtonText(String ctaButtonText) {
        binding.header.setText(ctaButtonText);
    }

    /**
     * Sets the image
     *
     * @param iconDrawable The {@link Drawable} of the icon
     */
    public void setIconDrawable(Drawable iconDrawable) {
        // The drawable is tinted with the current iconColor. A null drawable clears the image.
        binding.image.setImageDrawable(tinted(iconDrawable, iconColor));
    }

    /**
     * Sets the color of the title text
     */
    public void setTitleColor(@ColorInt int color) {
        binding.subtitle.setTextColor(color);
    }

    /**
     * Sets the color of the main message text
     */
    public void setMainMessageColor(@ColorInt int color) {
        binding.title.setTextColor(color);
    }

    /**
     * Returns a mutated copy of the drawable tinted with the given color, or null for a null drawable
     */
    private static Drawable tinted(Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint from spreading to other users of the same drawable's shared state.
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint.
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
