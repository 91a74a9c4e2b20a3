/*
 * Custom button that builds its own background, text colors, height and padding from a style (0
 * raised, 1 flat, 2 circle), a size and a raised type, all read from XML attributes in the
 * constructor. The constructor takes one of two background paths, applyBackground or setupFlat,
 * and both derive their colors through createColorStateList. setColor, setSize and setIcon rebuild
 * parts afterwards. onMeasure fixes the height and onSizeChanged centers the progress ring. onDraw
 * recomputes padding and a canvas offset that centers icon and text together, draws an ellipsized
 * sub-line, and draws the ring while progress is shown.
 */
package app.ui;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Button with raised, flat and circle styles, an optional icon, an optional
 * sub-line text and a progress ring that replaces the text while shown.
 */
public class RtButton extends AppCompatButton {

    /**
     * Ripple drawables are built only at API 21 and above; older levels get state-based tint
     * colors instead.
     */
    private static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /** State when the button is disabled */
    private static final int[] stateDisabled = {-android.R.attr.state_enabled};
    /** State when the button is focused */
    private static final int[] stateFocused = {android.R.attr.state_focused};
    /** State when the button is pressed. */
    private static final int[] statePressed = { android.R.attr.state_pressed};
    /** State when the button is in normal state. */
    private static final int[] stateNormal = {};

    /**
     * Reused by onDraw for text bounds, so measuring allocates no rectangles per frame.
     */
    private final Rect textBoundsRect = new Rect();
    private final Rect sublineBoundsRect = new Rect();

    /**
     * Resolved from the theme's colorAccent; it is the fallback for background, flat text and ring
     * colors when no color attribute is set.
     */
    @ColorInt private int colorAccent;
    @ColorInt private int primaryHighlightColor;
    @ColorInt private int secondaryHighlightColor;
    @ColorInt private int disabledBackgroundColor;
    @ColorInt private int disabledTextColor;
    /**
     * Alpha given by setEnabled to disabled raised and circle buttons; flat buttons stay fully
     * opaque.
     */
    private float disabledAlpha;
    @ColorInt private int flatHighlightColor;
    @ColorInt private int flatDisabledTextColor;
    /**
     * These record whether the attributes were present, because a stored 0 cannot tell an absent
     * color from a transparent one.
     */
    private boolean hasColor;
    private boolean hasTextColor;
    /**
     * style 0, 1 and 2 select raised, flat and circle; size 0 is big and 1 small; raisedType 1
     * gives the white outlined variant and 0 the filled one.
     */
    private int style; private int raisedType; private int size;
    private int color;
    /**
     * Holds the rtbTextColor attribute, but setShowProgress also overwrites it with the color to
     * restore when the ring hides.
     */
    private int textColor;
    private Drawable icon;
    private boolean applyIconTint;
    private String sublineText;
    /**
     * Set whenever the content width may have changed; onDraw clears it after choosing full or
     * halved side padding.
     */
    boolean needsPaddingUpdate = true;

    /**
     * Canvas translation applied just before the superclass draws text and icon.
     */
    private float textOffsetX, textOffsetY;
    /**
     * Distance from the bottom edge to the sub-line baseline, also used to lift the main text.
     */
    private int textBaselineOffset;

    /**
     * Base side padding for the style and size; onDraw may halve it when content overflows.
     */
    private int horizontalPadding;
    private boolean showProgress;
    private boolean textVisible = true;
    private TextPaint textPaint;
    /**
     * Cached sub-line after ellipsizing to the content width, recomputed only while attached.
     */
    private CharSequence ellipsizedText;
    /**
     * Sub-line line height, descent minus ascent; for example, ascent -10 and descent 3 give 13.
     */
    private int textHeight;
    private int progressRadius;
    private ProgressRingDrawable progressDrawable;

    public RtButton(Context context) {
        this(context, null);
    }

    public RtButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.rtButtonStyle);
    }

    public RtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int colorAccentRes = R.attr.colorAccent;
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(colorAccentRes, value, true);
        colorAccent = value.data;

        // Theme-level colors are read first; the opaque fallbacks for the two highlights apply
        // only when the theme defines neither.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RtButtonThemeAttrs, defStyleAttr, 0);
        primaryHighlightColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonPrimaryHighlightColor, 0xFFFF0000);
        secondaryHighlightColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonSecondaryHighlightColor, 0xFF00FF00);
        disabledBackgroundColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonDisabledBackgroundColor, 0);
        disabledTextColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonDisabledTextColor, 0);
        disabledAlpha = a.getFloat(R.styleable.RtButtonThemeAttrs_rtButtonDisabledAlpha, 0);
        flatHighlightColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonFlatHighlightColor, 0);
        flatDisabledTextColor = a.getColor(R.styleable.RtButtonThemeAttrs_rtButtonFlatDisabledTextColor, 0);
        a.recycle();

        a = getContext().obtainStyledAttributes(attrs, R.styleable.RtButton, defStyleAttr, 0);
        hasColor = a.hasValue(R.styleable.RtButton_rtbColor);
        hasTextColor = a.hasValue(R.styleable.RtButton_rtbTextColor);
        style = a.getInt(R.styleable.RtButton_rtbStyle, 0);
        raisedType = a.getInt(R.styleable.RtButton_rtbRaisedType, 0);
        size = a.getInt(R.styleable.RtButton_rtbSize, 0);
        color = a.getInt(R.styleable.RtButton_rtbColor, 0);
        textColor = a.getColor(R.styleable.RtButton_rtbTextColor, 0);
        applyIconTint = a.getBoolean(R.styleable.RtButton_rtbApplyIconTint, true);
        sublineText = a.getString(R.styleable.RtButton_rtbSublineText);
        // Runs after style, size and applyIconTint are read, because setIcon sizes and tints the
        // icon from them.
        setIcon(a.getDrawable(R.styleable.RtButton_rtbIcon));
        a.recycle();

        // This will set the basic button themes.
        if ((style == 0)) {
            applyBackground();
        } else if ((style == 1)) {
            setupFlat();
        } else if ((style == 2)) {
            // A circle shows only its icon, so XML text is cleared and the minimum width dropped,
            // letting onMeasure make the view square.
            setText("");
            applyBackground();
            setMinWidth(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.anim.button_circle_state_list_anim));
            }
        }

        horizontalPadding = 0;

        // Size values other than 0 or 1 leave the padding at 0, and the flat and circle styles
        // then replace the size-based value.
        if ((size == 0)) {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.btn_big_padding_horizontal);
        } else if ((size == 1)) {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.btn_small_padding_horizontal);
        }

        if ((style == 1)) {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.btn_flat_padding_horizontal);
        } else if ((style == 2)) {
            horizontalPadding = 0;
        }

        // Vertical padding is zero because onMeasure fixes the height and the gravity set below
        // centers the content vertically.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // This caption-sized paint draws only the sub-line; center alignment makes drawText's x
        // the horizontal middle.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_caption));
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
        textHeight = (int) (textMetrics.descent - textMetrics.ascent);

        // Re-applied now that disabledAlpha and textPaint exist, so alpha and sub-line color match
        // the enabled state from XML.
        setEnabled(isEnabled());
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        progressRadius = getResources().getDimensionPixelSize(R.dimen.btn_progress_drawable_width) / 2;
        int progressRingWeight = getResources().getDimensionPixelSize(R.dimen.btn_progress_ring_weight);
        // Flat buttons draw the ring in their text color chain; raised and circle buttons draw it
        // white over the colored background.
        int progressRingColor = (style == 1) ? (hasTextColor ? textColor : (hasColor ? color : colorAccent)) : Color.WHITE;
        progressDrawable = new ProgressRingDrawable(getContext(), progressRingColor, progressRingWeight, DimensionUtils.fromContext(getContext()));
        // With this view as callback, the ring's invalidations pass verifyDrawable and redraw the
        // button while it animates.
        progressDrawable.setCallback(this);
    }

    private static ColorStateList createColorStateList(@ColorInt int normal,
                                                       @ColorInt int pressed,
                                                       @ColorInt int disabled) {
        // Pressed and focused share one color. A ColorStateList returns the first entry whose
        // state set matches, so disabled comes first and a disabled pressed button shows the
        // disabled color. The empty normal set matches everything, so it must be last.
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int i = 0;
        // Disabled state
        states[i] = stateDisabled;
        colors[i] = disabled;
        i++;
        // Pressed state
        states[i] = statePressed;
        colors[i] = pressed;
        i++;
        // Focused state
        states[i] = stateFocused;
        colors[i] = pressed;
        i++;
        // Default state
        states[i] = stateNormal;
        colors[i] = normal;
        i++;
        return new ColorStateList(states, colors);
    }

    /**
     * Set the button's icon to the drawable at the given resource id.
     *
     * @param drawableResId The resource id of the icon to set
     */
    public void setIcon(@DrawableRes int drawableResId) {
        setIcon(ContextCompat.getDrawable(getContext(), drawableResId));
    }

    /**
     * Set the button's icon to the given {@link Drawable}. Passing in null will
     * clear the button's icon.
     *
     * @param icon The drawable to set as the icon. Can be null.
     */
    public void setIcon(Drawable icon) {
        // The raw drawable is kept so setSize can rebuild the wrapper at a new icon size; a null
        // icon clears every compound drawable.
        this.icon = icon;
        if (this.icon != null) {
            int ourIconSize = getIconSize();
            float scale = (1f - ((float) ourIconSize) / this.icon.getIntrinsicHeight());
            ScaleDrawable scaleDrawable = new ScaleDrawable(this.icon, Gravity.NO_GRAVITY, scale, scale);
            scaleDrawable.setLevel(10000);
            // setCompoundDrawables uses the drawable's current bounds, so these bounds fix the
            // drawn icon to an iconSize square whatever its intrinsic size.
            scaleDrawable.setBounds(0, 0, ourIconSize, ourIconSize);

            Drawable wrappedIcon = DrawableCompat.wrap(scaleDrawable);

            // The tint goes on a mutated wrapper so other users of the same resource keep their
            // look; the list makes the icon take the disabled text color along with the text.
            if (applyIconTint) {
                DrawableCompat.setTintList(wrappedIcon.mutate(), getTextColorStateList());
            }

            setCompoundDrawables(wrappedIcon, null, null, null);

            int ourIconPadding = getResources().getDimensionPixelSize(R.dimen.btn_icon_padding);
            // onDraw counts this gap only when the text has width.
            setCompoundDrawablePadding(ourIconPadding);
        }
        else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Set the button's sub-line text.
     *
     * @param resId The resource id of the string resource to use as the button's sub-line text.
     */
    public void setSublineText(@StringRes int resId) {
        setSublineText(getResources().getString(resId));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // New text can change the content width, so onDraw must reconsider halving the padding.
        needsPaddingUpdate = true;
    }

    /**
     * Set the button's sub-line text. Passing null disables sub-line text.
     *
     * @param sublineText The text to set as the button's sub-line text. Can be null.
     */
    public void setSublineText(@Nullable String sublineText) {
        this.sublineText = sublineText;
        needsPaddingUpdate = true;
        // Schedules a redraw on the next animation frame, where onDraw re-ellipsizes the sub-line.
        postInvalidateOnAnimation();
    }

    /**
     * Set the color of this button.
     *
     * @param color A color as a 32-bit unpacked color. (e.g. 0xAARRGGBB)
     */
    public void setColor(@ColorInt int color) {
        hasColor = true;
        this.color = color;
        // Rebuilds the raised background and text colors; with hasColor set,
        // createBackgroundTintList prefers this color over the accent for filled buttons.
        applyBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only raised and circle buttons fade when disabled; flat buttons show the disabled state
        // through their text color list.
        if (style == 0 || style == 2) {
            if (enabled) {
                setAlpha(1.0f);
            } else {
                setAlpha(disabledAlpha);
            }
        } else {
            setAlpha(1.0f);
        }

        // textPaint is null until the constructor assigns it, so any earlier call skips the paint
        // update.
        if ((textPaint != null)) {
            textPaint.setColor(getCurrentTextColor());
        }
    }

    /**
     * Set the visibility of the button's text.
     *
     * @param visible True if the text should be visible
     */
    public void setTextVisible(boolean visible) {
        // When false, onDraw returns at once, so text, icon, sub-line and ring are skipped while
        // the background still draws.
        textVisible = visible;
        postInvalidateOnAnimation();
    }

    /**
     * Set whether or not the button should be in a progress state. While shown,
     * the text is hidden, the progress ring is drawn and the button is disabled.
     *
     * @param showProgress True to show the progress bar
     */
    public void setShowProgress(boolean showProgress) {
        if ((showProgress)) {
            // The color is saved only on entering progress. A second true call would otherwise
            // save TRANSPARENT, and hiding would then restore invisible text.
            if (!this.showProgress) {
                this.textColor = getCurrentTextColor();
            }
            setTextColor(Color.TRANSPARENT); // Remove the text
            progressDrawable.start();
        } else if ((this.showProgress)) {
            progressDrawable.stop();
            setTextColor(this.textColor); // Previous text color
        }
        this.showProgress = showProgress;
        // Progress disables clicks, and through setEnabled it also fades raised and circle buttons
        // to disabledAlpha.
        setEnabled(!this.showProgress);
        postInvalidateOnAnimation();
    }

    /**
     * Set the size for this button.
     *
     * @param size 0 for the big size, 1 for the small size.
     */
    public void setSize(int size) {
        this.size = size;
        // The raised style's padding and the icon follow the size, and the height is measured
        // again.
        if (style == 0) {
            horizontalPadding = getResources().getDimensionPixelSize(size == 0 ? R.dimen.btn_big_padding_horizontal : R.dimen.btn_small_padding_horizontal);
            setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        // Rewraps the stored icon so its bounds follow getIconSize for the new size.
        setIcon(icon);
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Lets the ring, which is not a background or compound drawable, invalidate this view
        // during its animation.
        return who == progressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's offered height survives only for size values other than 0 or 1 in the
        // raised and circle styles.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Determine sizes first.
        if (style == 0) {
            if ((size == 0)) {
                height = getResources().getDimensionPixelSize(R.dimen.btn_big_height);
            } else if ((size == 1)) {
                height = getResources().getDimensionPixelSize(R.dimen.btn_small_height);
            }
        } else if (style == 1) {
            height = getResources().getDimensionPixelSize(R.dimen.btn_flat_height);
        } else if (style == 2) {
            if ((size == 0)) {
                height = getResources().getDimensionPixelSize(R.dimen.btn_circle_big_size);
            } else if ((size == 1)) {
                height = getResources().getDimensionPixelSize(R.dimen.btn_circle_small_size);
            }
            // Circles get an exact width equal to their height, making the view square.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // The height is always passed as EXACTLY, so content never stretches the button.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This code block calculates border and padding when the text is too long.
        if (!textVisible) return;

        // Layout-based values are recomputed only while attached; otherwise the last offsets and
        // sub-line are reused.
        if (isAttachedToWindow()) {
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

            final TransformationMethod method = getTransformationMethod();
            CharSequence text = getText();
            if (method != null) {
                // Measured after the transformation, such as all caps, so the width matches the
                // drawn text.
                text = method.getTransformation(text, this);
            }
            String label = text.toString();
            float textWidth = getPaint().measureText(label);

            Drawable[] drawables = getCompoundDrawables();
            int iconSize = (drawables[0] != null) ? getIconSize() : 0;
            int padding = (textWidth > 0 && drawables[0] != null) ? getCompoundDrawablePadding() : 0;

            if ((needsPaddingUpdate)) {
                // For example, width 200 and padding 32 leave 136; icon 24 + gap 8 + text 120 =
                // 152 exceeds it, so each side drops to 16.
                if (iconSize + padding + textWidth > getWidth() - horizontalPadding * 2
                        && horizontalPadding > 0) {
                    setPadding(horizontalPadding / 2, getPaddingTop(), horizontalPadding / 2, getPaddingBottom());
                } else {
                    setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
                }
                availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                needsPaddingUpdate = false;
            }

            // A circle centers only its icon, so text width and gap are ignored.
            if (style == 2) {
                textWidth = 0;
                padding = 0;
            }

            // Gravity is START, so this shift centers icon and text together; for example, (168 -
            // 152) / 2 gives 8.
            textOffsetX = (availableWidth - (textWidth + iconSize + padding)) / 2f;
            textOffsetY = 0;

            if (sublineText != null && style == 0 && size == 0) {
                getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBoundsRect);
                textPaint.getTextBounds(sublineText, 0, sublineText.length(), sublineBoundsRect);
                // For example, height 64, main text bounds 14 and sub-line height 16 give (64 - 14
                // - 16) >> 1 = 17. The sub-line baseline then sits at 47, and the main text moves
                // up by 32 - 7 - 17 = 8.
                textBaselineOffset = ((getHeight() - textBoundsRect.height() - textHeight) >> 1);
                textOffsetY = -(float) ((getHeight() >> 1) - (textBoundsRect.height() >> 1) - textBaselineOffset);

                int textWidthLessPadding = getWidth() - getPaddingLeft() - getPaddingRight();
                ellipsizedText = TextUtils.ellipsize(sublineText, textPaint, textWidthLessPadding, TextUtils.TruncateAt.END);
            } else if (sublineText == null) {
                ellipsizedText = "";
            }
        }

        // The sub-line hides during progress, matching the transparent main text.
        if (ellipsizedText != null && style == 0 && size == 0 && !showProgress) {
            canvas.drawText(ellipsizedText.toString(), getWidth() >> 1, getHeight() - textBaselineOffset, textPaint);
        }

        if ((showProgress)) {
            progressDrawable.draw(canvas);
        }

        // The translation moves only the superclass's text and icon; the sub-line and ring are
        // already drawn.
        canvas.translate(textOffsetX, textOffsetY);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int centerX = w / 2;
        int centerY = h / 2;

        // For example, w 200, h 48 and radius 12 give bounds 88, 12, 112, 36.
        progressDrawable.setBounds(
                centerX - progressRadius,
                centerY - progressRadius,
                centerX + progressRadius,
                centerY + progressRadius
        );
    }

    /**
     * Create a ripple drawable for the button, set up its tint, create an
     * outline drawable if necessary for the button, and set that drawable to be
     * the button's background.
     */
    private void applyBackground() {
        Drawable rippleBase = ContextCompat.getDrawable(getContext(), R.drawable.btn_raised_shape);
        // Before API 21 the shape sits in a plain layer; pressed feedback then comes only from the
        // tint list.
        Drawable rippleDrawable = new LayerDrawable(new Drawable[] { rippleBase });

        if (isLollipopOrLater) {
            final int rippleColor = (raisedType == 1)
                    ? secondaryHighlightColor
                    : primaryHighlightColor;
            // The ripple color follows the raised type, and the shape serves as both content and
            // mask.
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), rippleBase, null);
        }

        // mutate keeps the tint off other drawables loaded from the same resource, and MULTIPLY
        // colors the shape by the tint.
        Drawable tintedDrawable = DrawableCompat.wrap(rippleDrawable.mutate());
        DrawableCompat.setTintList(tintedDrawable, createBackgroundTintList());
        DrawableCompat.setTintMode(tintedDrawable, PorterDuff.Mode.MULTIPLY);

        // The outlined variant layers state-dependent strokes over the tinted shape, with separate
        // colors before API 21.
        if (raisedType == 1) {
            int normalStrokeColor = ContextCompat.getColor(getContext(), R.color.btn_secondary_outline_normal);
            int pressedStrokeColor = ContextCompat.getColor(getContext(), R.color.btn_secondary_outline_pressed);
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                normalStrokeColor = ContextCompat.getColor(getContext(),
                        R.color.btn_secondary_outline_normal_pre_l);
                pressedStrokeColor = ContextCompat.getColor(getContext(),
                        R.color.btn_secondary_outline_pressed_pre_l);
            }
            tintedDrawable = createOutlineDrawable(tintedDrawable,
                    getResources().getDimensionPixelSize(R.dimen.btn_secondary_outline_width),
                    normalStrokeColor, pressedStrokeColor);
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)) {
            // On API 21 the untinted drawable is used and tinted through the support background tint.
            setBackground(rippleDrawable);
            setSupportBackgroundTintList(createBackgroundTintList());
            setSupportBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
        } else {
            setBackground(tintedDrawable);
        }
        // Set last because the text colors depend on raisedType, hasColor and hasTextColor, like
        // the background.
        setTextColor(getTextColorStateList());
    }

    @VisibleForTesting
    public void setupFlat() {
        Drawable mask = ContextCompat.getDrawable(getContext(), R.drawable.btn_flat_shape);
        Drawable flatDrawable = new LayerDrawable(new Drawable[] { mask });
        final String fontFamily = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? "sans-serif-medium" : "sans-serif";
        setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            // A ripple with null content and a mask draws nothing at rest and clips the ripple to
            // the flat shape.
            RippleDrawable rd = new RippleDrawable(ColorStateList.valueOf(flatHighlightColor),
                    null, mask);
            setBackground(rd);
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                setLetterSpacing(0f);
            }
        } else {
            setBackground(flatDrawable);
            // Before API 21 the background is tinted transparent at rest and on disable, and takes
            // the highlight when pressed or focused.
            ViewCompat.setBackgroundTintList(this, createColorStateList(Color.TRANSPARENT,
                    flatHighlightColor, Color.TRANSPARENT));
            ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.MULTIPLY);
        }

        // Text color priority: explicit text color, then button color, then theme accent.
        int themeColor = hasTextColor ? textColor : (hasColor ? color : colorAccent);
        setTextColor(createColorStateList(themeColor, themeColor, flatDisabledTextColor));
    }

    private int getIconSize() {
        // Any size other than 0 picks the small icon dimension.
        if (style == 2) {
            final int resId = size == 0 ? R.dimen.btn_circle_big_icon_size
                    : R.dimen.btn_circle_small_icon_size;
            return getResources().getDimensionPixelSize(resId);
        } else {
            final int resId = size == 0 ? R.dimen.btn_big_icon_size : R.dimen.btn_small_icon_size;
            return getResources().getDimensionPixelSize(resId);
        }
    }

    private ColorStateList createBackgroundTintList() {
        // For example, a filled button with no color gets the accent; an outlined one is white
        // whatever color says.
        int backgroundColor = colorAccent;

        if ((raisedType == 0 && hasColor)) {
            backgroundColor = color;
        } else if (raisedType == 1) {
            int white = ContextCompat.getColor(getContext(), R.color.white);
            backgroundColor = white;
        }

        final int pressedColor = (raisedType == 0)
                ? primaryHighlightColor
                : secondaryHighlightColor;

        // At API 21 and above the ripple shows the press, so the pressed tint equals the
        // background; below it, the highlight is composited over the background.
        final int pressedBorColor = isLollipopOrLater
                ? backgroundColor
                : ColorUtils.compositeColors(pressedColor, backgroundColor);

        return createColorStateList(backgroundColor, pressedBorColor, disabledBackgroundColor);
    }

    private ColorStateList getTextColorStateList() {
        // raisedType values other than 0 or 1 keep black text.
        int textColor = Color.BLACK;

        if (raisedType == 0) {
            if (hasTextColor) {
                textColor = this.textColor;
            } else {
                int white = ContextCompat.getColor(getContext(), R.color.white);
                textColor = white;
            }
        } else if (raisedType == 1) {
            if (hasTextColor) {
                textColor = this.textColor;
            } else if (hasColor) {
                textColor = color;
            } else {
                textColor = colorAccent;
            }
        }

        return createColorStateList(textColor, textColor, disabledTextColor);
    }

    /**
     * Builds one stroke per state in the same order as createColorStateList, so disabled outlines
     * turn transparent even when pressed.
     */
    private Drawable createOutlineDrawable(Drawable shapeDrawable,
                                           int strokeWidth, @ColorInt int normalColor,
                                           @ColorInt int pressedColor) {
        StateListDrawable outlineDrawable = new StateListDrawable();
        int[] states = stateDisabled;
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.btn_corner_radius));
        gd.setStroke(strokeWidth, Color.TRANSPARENT);
        outlineDrawable.addState(states, gd);

        states = statePressed;
        gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.btn_corner_radius));
        gd.setStroke(strokeWidth, pressedColor);
        outlineDrawable.addState(states, gd);

        states = stateFocused;
        gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.btn_corner_radius));
        gd.setStroke(strokeWidth, pressedColor);
        outlineDrawable.addState(states, gd);

        states = stateNormal;
        gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.btn_corner_radius));
        gd.setStroke(strokeWidth, normalColor);
        outlineDrawable.addState(states, gd);

        // The outline layer draws above the shape and shares its bounds.
        return new LayerDrawable(new Drawable[] { shapeDrawable, outlineDrawable });
    }
}
