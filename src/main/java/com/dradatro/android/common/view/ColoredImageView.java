/*
 * An ImageView that tints its whole image with one color: black, unless the fillColor attribute or
 * setFillColor gives another. The tint is decided inside setImageDrawable. Changing the color or
 * the on/off flag therefore re-sets the current drawable to run that logic again.
 */
package com.dradatro.android.common.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;


public class ColoredImageView extends ImageView {

	public ColoredImageView(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}

	public ColoredImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public ColoredImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	int fillColor = Color.BLACK;
	boolean doColorFill = true;

	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColoredImageView, defStyle, 0);
		// If the attribute is absent, the current fillColor (black) is kept.
		fillColor = a.getColor(R.styleable.ColoredImageView_fillColor, fillColor);
		a.recycle();
		// A drawable from XML is set during the super constructor, before the field initialisers
		// run, so doColorFill was still false at that point. Setting the drawable again here
		// applies the tint.
		if (getDrawable() != null) {
			setImageDrawable(getDrawable());
		}
	}

	public void setDoColorFill(boolean doColorFill) {
		this.doColorFill = doColorFill;
		if (getDrawable() != null) {
			setImageDrawable(getDrawable());
		}
	}
	
	public void setFillColor(int color) {
		fillColor = color;
		// With no drawable, or with filling off, only the stored color changes, and the next image
		// set uses it.
		if (doColorFill && getDrawable()!= null) {
			setImageDrawable(getDrawable());
			invalidate();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// SRC_ATOP keeps each pixel's alpha but replaces its color, so the image's shape shows in
		// the fill color. When filling is off, the drawable is null, or the view is in edit mode,
		// the filter is cleared instead.
		if (doColorFill && drawable != null && !isInEditMode()) {
			setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		// This goes through setImageDrawable so that resource images are tinted too.
		setImageDrawable(getResources().getDrawable(resId));
	}

}
