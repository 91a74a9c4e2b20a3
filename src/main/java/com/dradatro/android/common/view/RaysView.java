/*
 * A ViewGroup holding one ImageView with a rays image loaded by Glide, laid out as a square big
 * enough to cover the view while it spins. The spin center is centered horizontally; vertically it
 * sits at rvTopOffset if that is positive, otherwise at the middle plus rvCenterOffset.
 * startRotation runs an endless 20-second linear spin. If the image has no height yet,
 * startRotation only sets a flag, and onLayout starts the spin once the image is sized. Detach
 * cancels the animator and attach starts it again.
 */
package com.dradatro.android.common.view;

import com.dradatro.android.butttrainer.lite.R;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RaysView extends ViewGroup {

	private int centerOffset;
	private int topOffset;
	private ImageView rayImage;
	private boolean pendingAnimation = false;
	private ObjectAnimator rotationAnimator;

	public RaysView(Context context) {
		this(context, null);
	}

	public RaysView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RaysView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RaysView, defStyleAttr, 0);
		if (a.hasValue(R.styleable.RaysView_rvTopOffset)) {
			topOffset = a.getDimensionPixelOffset(R.styleable.RaysView_rvTopOffset, 0);
		} else {
			// The -56 default is used as raw pixels, because getDimensionPixelOffset returns the
			// default unchanged.
			centerOffset = a.getDimensionPixelOffset(R.styleable.RaysView_rvCenterOffset, -56);
		}
		a.recycle();

		rayImage = new ImageView(context);
		rayImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	    Glide.with(getContext()).load(R.drawable.img_purchase_rays).into(rayImage);
		rayImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(rayImage);

	}

	public void startRotation() {
		// A height of 0 means the image has not been laid out, so its center pivot cannot be known
		// yet.
		if (rayImage == null || rayImage.getHeight() == 0) {
			pendingAnimation  = true;
		} else { 			
			rayImage.setPivotX(rayImage.getWidth()/2);
			rayImage.setPivotY(rayImage.getHeight()/2);
			// The old animator is cancelled so that two spins never run at once.
			if (rotationAnimator != null) {
				rotationAnimator.cancel();
			}
			// With a single value, the animator starts from the image's current rotation and runs
			// to 360, restarting from that start on each repeat.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rayImage, View.ROTATION, 360);
			rotationAnimator = objectAnimator;
			objectAnimator.setDuration(20000);
			objectAnimator.setInterpolator(new LinearInterpolator());
			objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
			objectAnimator.start();
		}
	}

	public View getRayView() {
		return rayImage;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height  = b - t;
		int centerX = (width / 2);
		// A topOffset of 0 or less falls back to the middle-plus-offset case; for example, a
		// height of 600 with centerOffset -56 gives centerY 244.
		int centerY =  (topOffset > 0) ? topOffset : (height / 2) + centerOffset;
		float diffX = width - centerX;
		float diffY = height - centerY;
		// The radius is the distance from the center to the bottom-right corner. When the center
		// is at or above the vertical middle, that is the farthest corner, so the square covers
		// the view at any angle. For a 400x600 view with centerY 244: diffX 200, diffY 356, radius
		// 408, and the image spans -208..608 horizontally and -164..652 vertically.
		int radius = (int) Math.sqrt((diffX * diffX) + (diffY * diffY));
		rayImage.layout(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// The flag is cleared before the call, so a deferred spin starts once, now that the image
		// has a size.
		if (pendingAnimation) {
			pendingAnimation = false;
			startRotation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This resumes an animator that detach cancelled, since isStarted is false after cancel.
		if (rotationAnimator != null && !rotationAnimator.isStarted()) {
			rotationAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (rotationAnimator != null) {
			rotationAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}
	
}
