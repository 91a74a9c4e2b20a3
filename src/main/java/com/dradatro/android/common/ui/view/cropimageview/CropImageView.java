/*
 * An ImageView that positions its image through a matrix from an ImageCropper, and can also size
 * itself to a width/height ratio through RatioMeasurer. Styled attributes supply the crop mode and
 * the ratio settings. Each time an image is set, updateCropper builds a new cropper from the
 * factory, and each frame change asks that cropper to recompute its matrix. With cropping turned
 * off, no new cropper is built, but one built earlier stays in use.
 */
package com.dradatro.android.common.ui.view.cropimageview;

import com.dradatro.android.butttrainer.lite.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradatro.android.common.ui.ratio.RatioMeasurer;

public class CropImageView extends ImageView {
	/**
	 * -1 means no crop mode was given.
	 */
	private int cropMode = -1;
	private RatioMeasurer ratioMeasurer;
	private boolean ratioEnabled;
	private boolean croppingEnabled = true;

	private ImageCropper cropper;

	/**
	 * MATRIX scale type makes ImageView use the image matrix, which the cropper supplies. Without
	 * a drawable nothing is built, so the earlier cropper, or null, is kept.
	 */
	private void updateCropper() {
		if(croppingEnabled) {
			setScaleType(ScaleType.MATRIX);
			if(getDrawable() != null) {
				ImageCropperFactory factory = new ImageCropperFactory();
				cropper = factory.create(this);
			}
		}
	}

	public CropImageView(Context context) {
		super(context);
		// This constructor reads no attributes, so the crop mode stays -1 and ratio sizing stays
		// off.
		updateCropper();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		updateCropper();
	}

	@TargetApi(21)
	public CropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(attrs);
		updateCropper();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.CropImageView);
		TypedArray ratioAttrArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		cropMode = attrArray.getInt(R.styleable.CropImageView_civCropMode, -1);
		ratioMeasurer = new RatioMeasurer(getContext());
		// Ratio sizing turns on only when both ratio attributes are present. If either is missing,
		// the measurer is still created but never initialised, and onMeasure ignores it.
		if (ratioAttrArray != null && ratioAttrArray.hasValue(R.styleable.RatioImageView_rivWidthRatio) && ratioAttrArray.hasValue(R.styleable.RatioImageView_rivHeightRatio)) {
			ratioEnabled = true;
			ratioMeasurer.init(attrs, R.styleable.RatioImageView, R.styleable.RatioImageView_rivFixedDimension, R.styleable.RatioImageView_rivWidthRatio, R.styleable.RatioImageView_rivHeightRatio, R.styleable.RatioImageView_rivAddStatusBar);
			ratioAttrArray.recycle();
		}
		attrArray.recycle();
	}

	public int getCropType() {
		return cropMode;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (ratioEnabled) {	
			// The size that super measured is handed to the measurer, and the measurer's result
			// replaces it.
			ratioMeasurer.measure(getMeasuredWidth(), getMeasuredHeight());
			setMeasuredDimension(ratioMeasurer.getWidth(),ratioMeasurer.getHeight());
		}
	}

	public void setCropType(int cropType) {
		this.cropMode = cropType;
		setWillNotCacheDrawing(false);
		requestLayout();
		invalidate();
	}

	public void setCroppingEnabled(boolean croppingEnabled) {
		// This affects only later calls to updateCropper; a cropper that already exists is not
		// removed.
		this.croppingEnabled = croppingEnabled;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// The matrix is recomputed after super has stored the new frame, because the matrix
		// depends on the view's size. Layout previews in edit mode skip this step.
		if (!isInEditMode() && cropper != null && getDrawable() != null) {
			cropper.updateCropMatrix();
		}
		return changed;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Each setImage override rebuilds the cropper after super has stored the image, so the
		// factory sees the new drawable.
		super.setImageBitmap(bm);
		updateCropper();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateCropper();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		updateCropper();
	}
}
