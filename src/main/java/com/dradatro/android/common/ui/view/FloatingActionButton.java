/*
 * Builds a round action button as a FrameLayout of child ImageViews: a tinted icon (optional), a
 * coloured circular background, and, before Lollipop, a shadow image. Everything is set up once in
 * the constructor from styled attributes. On Lollipop and later it uses a RippleDrawable, an oval
 * outline, elevation and a state-list animator. Earlier versions use a StateListDrawable plus a
 * TransitionDrawable shadow, which setPressed cross-fades. onMeasure always reports a fixed
 * square: the button size plus 16dp of padding on each side.
 */
package com.dradatro.android.common.ui.view;

import com.dradatro.android.butttrainer.lite.R;

import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;


public class FloatingActionButton extends FrameLayout {

    /**
     * Stays null when no iconSrc attribute is given.
     */
    private ImageView icon;
    /**
     * The button diameter plus twice the padding. It is used for measuring and for the shadow
     * view.
     */
    private int size;
    /**
     * Set only before Lollipop; setPressed reads it only in that case.
     */
    private TransitionDrawable shadow;

    public FloatingActionButton(Context context) {
        this(context,null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton, defStyle, 0);
        /* initialize members from attrs */
        int iconSrc = a.getResourceId(R.styleable.FloatingActionButton_iconSrc, 0);
        // A size attribute of 1 (the default) picks the normal dimension; any other value picks
        // the small one.
        boolean normalButton = a.getInteger(R.styleable.FloatingActionButton_size, 1) == 1;
        // Defaults are an opaque black background and an opaque white icon.
        int backgroundColor = a.getColor(R.styleable.FloatingActionButton_backgroundColor, 0xff000000);
        int iconColor = a.getColor(R.styleable.FloatingActionButton_iconColor, 0xffffffff);
        a.recycle();

        int buttonSize = getResources().getDimensionPixelSize(normalButton ? R.dimen.floating_action_button_size_normal : R.dimen.floating_action_button_size_small);
        // 16dp converted to pixels, for example 32px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        int iconSize = getResources().getDimensionPixelSize(R.dimen.floating_action_button_icon_size);

        // For example, a 112px button with 32px padding gives a 176px square.
        size = buttonSize + (padding * 2);

        /* create the icon view */
        if(iconSrc != 0) {
            icon = new ImageView(context);
            icon.setLayoutParams(new LayoutParams(iconSize, iconSize, Gravity.CENTER));
            icon.setImageResource(iconSrc);
            icon.setColorFilter(iconColor);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(icon);
        }

        /* create the background view with ripple or if ripple is not available, create a clickable colored circle */
        ImageView background = new ImageView(context);
        background.setLayoutParams(new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));
        // Copies the parent's pressed state into this child, so the FrameLayout being pressed
        // drives the ripple or the state list.
        background.setDuplicateParentStateEnabled(true);

        int rippleColor = context.getResources().getColor(R.color.selectable_item_light);

        if (!isPreLollipop()) {
            // A single entry, so the ripple always uses rippleColor.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{0}},
                    new int[]{rippleColor}
            );

            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(backgroundColor);
            // With a null mask, the oval content layer bounds the ripple, keeping it round.
            background.setBackground(new RippleDrawable(colorStateList, shape, null));

            // The oval is offset by the padding so the elevation shadow follows the circle centred
            // in the larger view. With padding 32 and button 112, the oval spans 32 to 144.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(padding, padding, padding + buttonSize, padding + buttonSize);
                }
            });
            setElevation(getResources().getDimensionPixelSize(R.dimen.elevation_fab));
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.anim.fab_anim));

            // Index 0 puts the background beneath the icon.
            addView(background,0);
        }
        else {
            // ShapeDrawable with color (for normal state)
            ShapeDrawable defaultShape = new ShapeDrawable(new OvalShape());
            defaultShape.getPaint().setColor(backgroundColor);

            // ShapeDrawable with color (for pressed state)
            ShapeDrawable pressedShape = new ShapeDrawable(new OvalShape());
            pressedShape.getPaint().setColor(rippleColor);

            // Layer Drawable consisting of the two ShapeDrawables (layer 0 is the defaultShape and layer 1 is the pressedShape)
            LayerDrawable pressedStateDrawable = new LayerDrawable(new Drawable[]{defaultShape, pressedShape});

            // ShapeDrawable with the button color, used for all other states
            ShapeDrawable maskShape = new ShapeDrawable(new OvalShape());
            maskShape.getPaint().setColor(backgroundColor);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // A StateListDrawable uses the first state that matches, so the pressed entry must
            // come before WILD_CARD, which matches any state.
            stateListDrawable.addState(
                    new int[]{
                            android.R.attr.state_pressed
                    },
                    pressedStateDrawable
            );
            stateListDrawable.addState(
                    StateSet.WILD_CARD,
                    maskShape
            );
            background.setBackground(stateListDrawable);
            addView(background,0);

            shadow = new TransitionDrawable(new Drawable[]{
                    getResources().getDrawable(R.drawable.img_fab_shadow_normal),
                    getResources().getDrawable(R.drawable.img_fab_shadow_pressed)
            });
            ImageView shadowView = new ImageView(context);
            // The shadow view takes the full padded size, not the button size, so the shadow can
            // reach into the padding.
            shadowView.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
            shadowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            shadowView.setDuplicateParentStateEnabled(true);
            shadowView.setBackground(shadow);
            // Also added at index 0, after the background, so the final order is shadow, then
            // background, then icon on top.
            addView(shadowView, 0);
        }
    }

    private boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public ImageView getIcon() {
        return icon;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and whatever super measured.
        setMeasuredDimension(size, size);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // On Lollipop and later, shadow is null and the state-list animator handles press
        // feedback.
        if (isPreLollipop()) {
            if (pressed) {
                // A 300ms cross-fade to the pressed shadow; reverseTransition runs it back.
                shadow.startTransition(300);
            }
            else {
                shadow.reverseTransition(300);
            }
        }
    }
}
