/*
 * Draws a circular floating action button as a FrameLayout that stacks an optional centered icon
 * over an oval background, with room on every side for a shadow. The constructor reads the icon,
 * size and color attributes. On API 21 and later it uses a ripple, an oval outline and elevation.
 * On older versions it adds a shadow image whose TransitionDrawable setPressed animates. onMeasure
 * always reports the fixed size worked out in the constructor.
 */
package app.ui;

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
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatingActionButton extends FrameLayout {
	/**
	 * Created only below API 21. It stays null on newer versions, where setPressed returns before
	 * touching it.
	 */
	private TransitionDrawable shadowDrawable;
	private ImageView iconView;
	/**
	 * Full side length in pixels: the button diameter plus the shadow margin on both sides.
	 */
	private int size;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton, defStyleAttr, 0);
		int iconResId = attributes.getResourceId(R.styleable.FloatingActionButton_iconSrc, 0);
		// The default of 1 selects the normal dimension, and any other value selects the small
		// one.
		int sizeType = attributes.getInteger(R.styleable.FloatingActionButton_size, 1);
		boolean normalSize = false;
		if (sizeType == 1) {
			normalSize = true;
		}
		// Defaults are opaque black for the background and opaque white for the icon tint.
		int backgroundColor = attributes.getColor(R.styleable.FloatingActionButton_backgroundColor, -16777216);
		int iconColor = attributes.getColor(R.styleable.FloatingActionButton_iconColor, -1);
		attributes.recycle();
		final int buttonSize = getResources().getDimensionPixelSize(normalSize ? R.dimen.floating_action_button_size_normal
				: R.dimen.floating_action_button_size_small);
		// 16dp margin on each side of the button, left for the shadow
		final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				16.0F, getResources().getDisplayMetrics());
		int iconSize = getResources().getDimensionPixelSize(R.dimen.floating_action_button_icon_size);
		// For example, a 112px button with a 32px margin gives a 176px view.
		this.size = (buttonSize + margin + margin);
		if (iconResId != 0) {
			this.iconView = new ImageView(context);
			// Gravity 17 centers the child in the frame, as it does for every child added here.
			FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, 17);
			this.iconView.setLayoutParams(iconParams);
			this.iconView.setImageResource(iconResId);
			this.iconView.setColorFilter(iconColor);
			this.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			addView(this.iconView);
		}
		ImageView backgroundView = new ImageView(context);
		FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, 17);
		backgroundView.setLayoutParams(backgroundParams);
		// Duplicating the parent's state lets the background react when the whole button is
		// pressed.
		backgroundView.setDuplicateParentStateEnabled(true);
		int pressedColor = context.getResources().getColor(R.color.selectable_item_light);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList rippleColor = new ColorStateList(new int[][] { { 0 } }, new int[] { pressedColor });
			ShapeDrawable oval = new ShapeDrawable(new OvalShape());
			oval.getPaint().setColor(backgroundColor);
			backgroundView.setBackground(new RippleDrawable(rippleColor, oval, null));
			setOutlineProvider(new ViewOutlineProvider() {
				@Override
				public final void getOutline(View view, Outline outline) {
					// The outline covers only the circle inside the margins, so the elevation
					// shadow follows the visible button rather than the whole square view.
					outline.setOval(margin, margin, margin + buttonSize, margin + buttonSize);
				}
			});
			setElevation(getResources().getDimensionPixelSize(R.dimen.elevation_fab));
			setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.anim.fab_anim));
			// Index 0 puts the background beneath the icon added earlier.
			addView(backgroundView, 0);
			return;
		}
		ShapeDrawable normalOval = new ShapeDrawable(new OvalShape());
		normalOval.getPaint().setColor(backgroundColor);
		ShapeDrawable pressedOverlay = new ShapeDrawable(new OvalShape());
		pressedOverlay.getPaint().setColor(pressedColor);
		// The pressed look layers the highlight color over the normal oval.
		LayerDrawable pressedDrawable = new LayerDrawable(new Drawable[] { normalOval, pressedOverlay });
		ShapeDrawable defaultOval = new ShapeDrawable(new OvalShape());
		defaultOval.getPaint().setColor(backgroundColor);
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		// The wildcard state matches any state, so it must be added after the pressed state, or
		// the pressed drawable would never be chosen.
		stateListDrawable.addState(StateSet.WILD_CARD, defaultOval);
		backgroundView.setBackground(stateListDrawable);
		addView(backgroundView, 0);
		Drawable[] shadows = new Drawable[] { getResources().getDrawable(R.drawable.img_fab_shadow_normal),
				getResources().getDrawable(R.drawable.img_fab_shadow_pressed) };
		this.shadowDrawable = new TransitionDrawable(shadows);
		ImageView shadowView = new ImageView(context);
		FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(this.size, this.size, 17);
		shadowView.setLayoutParams(shadowParams);
		shadowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		shadowView.setDuplicateParentStateEnabled(true);
		shadowView.setBackground(this.shadowDrawable);
		// Because it is inserted at index 0, the shadow ends up beneath both the background and
		// the icon.
		addView(shadowView, 0);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// from API 21 on, elevation and the state list animator show the pressed state
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		// Runs forward to the pressed shadow over 300 ms, and reverses back to the normal shadow
		// on release.
		if (pressed) {
			this.shadowDrawable.startTransition(300);
			return;
		}
		this.shadowDrawable.reverseTransition(300);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's measure specs, so layout params cannot enlarge or shrink the
		// button.
		setMeasuredDimension(this.size, this.size);
	}
}
