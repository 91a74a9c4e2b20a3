/*
 * An ImageView that either crops its drawable through an image matrix or sizes itself to a
 * width:height ratio. The constructor reads a crop mode, a size preset, or a width and height
 * ratio pair from XML into cropMode and the ItemStyle ratioHelper. onMeasure then overrides the
 * measured size using ratioHelper. setFrame runs on each layout and builds a scale-to-fill matrix
 * shifted by the crop mode, but only once a CropController exists. applyCropMode creates that
 * controller only when cropping is on and a drawable is present, which is why every image setter
 * calls it again.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

@SuppressWarnings("ALL")
public class PromotionImageView extends AppCompatImageView {
    /**
     * -1 means no crop mode; other values choose the offsets in setFrame.
     */
    public int cropMode;
    /**
     * This is non-null only after applyCropMode has run with cropping on and a drawable set.
     * setFrame skips all cropping while it is null.
     */
    private CropController cropHelper;
    private boolean croppingEnabled;
    private ItemStyle ratioHelper;
    private boolean ratioEnabled;

    @SuppressWarnings("unused")
    public PromotionImageView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public PromotionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cropMode = -1;
        this.croppingEnabled = false;
        this.ratioHelper = new ItemStyle(this.getContext());
        if (attrs != null) {
            final TypedArray attrsArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.RtImageView);
            this.cropMode = attrsArray.getInt(R.styleable.RtImageView_rtivCropMode, -1);
            if (this.cropMode != -1) {
                this.croppingEnabled = true;
            }
            // A size preset takes precedence. The ratio pair is used only when the preset is
            // absent and both width and height ratios are present.
            if (attrsArray.hasValue(R.styleable.RtImageView_rtivSize)) {
                this.ratioHelper.enabled = attrsArray.getBoolean(R.styleable.RtImageView_rtivIncludeStatusBarInRatio, false);
                this.setImageSize(attrsArray.getInt(R.styleable.RtImageView_rtivSize, 0));
            } else if (attrsArray.hasValue(R.styleable.RtImageView_rtivWidthRatio) && attrsArray.hasValue(R.styleable.RtImageView_rtivHeightRatio)) {
                this.ratioEnabled = true;
                final ItemStyle instance = this.ratioHelper;
                final int[] styleableAttributes = R.styleable.RtImageView;
                final int n2 = R.styleable.RtImageView_rtivRatioFixedDimension;
                final int n3 = R.styleable.RtImageView_rtivWidthRatio;
                final int n4 = R.styleable.RtImageView_rtivHeightRatio;
                final int n5 = R.styleable.RtImageView_rtivIncludeStatusBarInRatio;
                final Context viewContext = instance.context;
                final TypedArray obtainStyledAttributes = viewContext.getTheme().obtainStyledAttributes(attrs, styleableAttributes, 0, 0);
                try {
                    boolean visible;
                    // A fixed-dimension value of 0 sets visible, which makes onMeasure keep the
                    // measured width and derive the height. Any other value keeps the height and
                    // derives the width.
                    if (obtainStyledAttributes.getInteger(n2, 0) == 0) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    instance.visible = visible;
                    // When the attributes give no value, the ratio falls back to 16:9.
                    instance.fraction = obtainStyledAttributes.getFloat(n3, 16.0f);
                    instance.ratio = obtainStyledAttributes.getFloat(n4, 9.0f);
                    instance.enabled = obtainStyledAttributes.getBoolean(n5, false);
                } finally {
                    obtainStyledAttributes.recycle();
                }
            }
            attrsArray.recycle();
        }
        // If the super constructor already set a drawable from XML, the controller is created
        // here; otherwise an image setter creates it later.
        this.applyCropMode();
    }

    private void applyCropMode() {
        if (this.croppingEnabled) {
            // The MATRIX scale type is required, otherwise the matrix setFrame builds would not be
            // used for drawing.
            this.setScaleType(ScaleType.MATRIX);
            if (this.getDrawable() != null) {
                // A new controller is created on each call that has a drawable. It is not cleared
                // when cropping is later switched off.
                this.cropHelper = new CropController(this);
            }
        }
    }

    public void setCropType(final int cropType) {
        this.cropMode = cropType;
        // Passing -1 stores the value but does not turn cropping off. setFrame then skips the
        // matrix because of the -1.
        if (this.cropMode != -1) {
            this.croppingEnabled = true;
        }
        this.applyCropMode();
        this.setWillNotCacheDrawing(false);
        // The layout request makes setFrame run again, so the new mode's matrix gets built.
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.applyCropMode();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        this.applyCropMode();
    }

    @Override
    public void setImageResource(final int n) {
        super.setImageResource(n);
        this.applyCropMode();
    }

    /**
     * This only stores the flag. It takes effect at the next applyCropMode, through setCropType or
     * an image setter, and it does not remove an existing controller.
     */
    public void setCroppingEnabled(final boolean b) {
        this.croppingEnabled = b;
    }

    /**
     * fraction is the width part and ratio the height part. This has an effect only when ratio
     * sizing is already on, because ratioEnabled is not set here.
     */
    public void setRatio(final float fraction, final float ratio) {
        this.ratioHelper.fraction = fraction;
        this.ratioHelper.ratio = ratio;
        this.requestLayout();
    }

    /**
     * Preset 0 gives 2:1 and preset 1 gives 3:2; any other value keeps the previous parts. The
     * width is always the fixed side, and no layout is requested here.
     */
    public void setImageSize(final int n) {
        this.ratioEnabled = true;
        this.ratioHelper.visible = true;
        this.setScaleType(ScaleType.CENTER_CROP);
        switch (n) {
            case 0: {
                this.ratioHelper.fraction = 2.0f;
                this.ratioHelper.ratio = 1.0f;
                break;
            }
            case 1: {
                this.ratioHelper.fraction = 3.0f;
                this.ratioHelper.ratio = 2.0f;
                break;
            }
        }
    }

    @Override
    protected boolean setFrame(final int left, final int top, final int right, final int bottom) {
        // super.setFrame runs first so that getWidth and getHeight already return the new size.
        final boolean changed = super.setFrame(left, top, right, bottom);
        if (!this.isInEditMode() && this.cropHelper != null && this.getDrawable() != null) {
            final CropController cropController = this.cropHelper;
            // The sizes exclude padding; a crop is computed only when both are positive and a mode
            // is set.
            final int n5 = cropController.view.getWidth() - cropController.view.getPaddingLeft() - cropController.view.getPaddingRight();
            final int n6 = cropController.view.getHeight() - cropController.view.getPaddingTop() - cropController.view.getPaddingBottom();
            final int cropMode = cropController.view.cropMode;
            if (cropMode != -1 && n6 > 0 && n5 > 0) {
                final Matrix imageMatrix = cropController.view.getImageMatrix();
                final Drawable drawable = cropController.view.getDrawable();
                final int n7 = drawable.getIntrinsicWidth();
                final int n8 = drawable.getIntrinsicHeight();
                // n9 is the height scale and n10 the width scale. The larger one is used so the
                // image covers both axes. For a 300×200 content area and a 100×100 drawable, n10
                // is 3, n9 is 2, the scale is 3 and the image becomes 300×300.
                final float n9 = (float) n6 / n8;
                final float n10 = (float) n5 / n7;
                float n11;
                if (n10 > n9) {
                    n11 = n10;
                } else {
                    n11 = n9;
                }
                // Scale to fill the view, then shift the overflowing axis according to the crop mode
                imageMatrix.setScale(n11, n11);
                int n12;
                // n12 is 1 when the width scale wins, so the width fits and the height overflows.
                // It is 0 when the height fits, including ties, and the width overflows.
                if (n10 > n9) {
                    n12 = 1;
                } else {
                    n12 = 0;
                }
                final float scaledWidth = n7 * n11;
                float dx;
                // Horizontal overflow: modes 3, 4 and 5 align the right edge, and 6 and 7 centre
                // the image. For a 200-wide area and a 300-wide scaled image, mode 3 gives dx −100
                // and mode 6 gives −50. Other modes keep the left edge.
                if (n12 == 0) {
                    switch (cropMode) {
                        case 3:
                        case 4:
                        case 5:
                            dx = n5 - scaledWidth;
                            break;
                        case 6:
                        case 7:
                            dx = (n5 - scaledWidth) / 2.0f;
                            break;
                        default:
                            dx = 0.0f;
                            break;
                    }
                } else {
                    dx = 0.0f;
                }
                final float scaledHeight = n8 * n11;
                float dy;
                // Vertical overflow: modes 1 and 4 centre the image and modes 2, 5 and 7 align the
                // bottom. In the 300×200 example the image is 300 tall, so mode 1 gives dy −50 and
                // mode 2 gives −100. Other modes keep the top.
                if (n12 != 0) {
                    switch (cropMode) {
                        case 1:
                        case 4:
                            dy = (n6 - scaledHeight) / 2.0f;
                            break;
                        case 2:
                        case 5:
                        case 7:
                            dy = n6 - scaledHeight;
                            break;
                        default:
                            dy = 0.0f;
                            break;
                    }
                } else {
                    dy = 0.0f;
                }
                // postTranslate applies after the scale, so the offsets are in view pixels, not
                // drawable pixels.
                imageMatrix.postTranslate(dx, dy);
                cropController.view.setImageMatrix(imageMatrix);
            }
        }
        return changed;
    }

    @Override
    protected void onMeasure(int n, final int n2) {
        // super runs first so that the measured width and height exist to derive from.
        super.onMeasure(n, n2);
        if (this.ratioEnabled) {
            final ItemStyle ratioHelper = this.ratioHelper;
            n = this.getMeasuredWidth();
            final int measuredHeight = this.getMeasuredHeight();
            float n3;
            if (ratioHelper.visible) {
                // n3 is one ratio unit in pixels. With the width fixed at 1080 and the 2:1 preset,
                // the unit is 540, giving 1080×540. With the height fixed at 600 and 16:9, the
                // unit is about 66.67, giving a width of 1066 after int truncation.
                n3 = n / ratioHelper.fraction;
            } else {
                n3 = measuredHeight / ratioHelper.ratio;
            }
            ratioHelper.spanCount = (int)(ratioHelper.fraction * n3);
            // Optionally add the system status bar height to the measured height
            int statusBarHeight;
            if (ratioHelper.enabled) {
                final Context context = ratioHelper.context;
                // The platform status bar height is looked up by resource name. An identifier of 0
                // means no such resource, and then nothing is added.
                final int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
            } else {
                statusBarHeight = 0;
            }
            // The status bar height is added to the height only, so the width stays a plain
            // multiple of the unit.
            ratioHelper.count = (int)(n3 * ratioHelper.ratio + statusBarHeight);
            super.setMeasuredDimension(this.ratioHelper.spanCount, this.ratioHelper.count);
        }
    }
}
