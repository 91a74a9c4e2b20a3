/*
 * Draws the assigned bitmap as a circle that is center-cropped to the view, with an optional
 * stroked border and a translucent white fill while a clickable view is pressed. The bitmap
 * reaches the paint through a BitmapShader that updateShader rebuilds whenever the bitmap or the
 * view size changes. The shader can only exist once both are known, and until then onDraw draws
 * nothing. Drawables that are not BitmapDrawables clear the shader, so the view stays blank for
 * them.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class RoundedImageView
        extends ImageView {

    protected Bitmap bitmap;
    /**
     * Starts as 2 and init converts it from dp to pixels, so at density 3 it becomes 6 px;
     * setBorderWidth also takes dp.
     */
    protected float borderWidth = 2;
    protected Paint borderPaint;
    protected boolean drawBorder = false;
    protected Paint imagePaint;
    protected Paint overlayPaint;
    /**
     * Set to half the view width in onSizeChanged and used as both circle center coordinates and
     * the outer radius.
     */
    protected float radius;
    private BitmapShader shader;
    private int viewWidth;
    private int viewHeight;
    /**
     * setImageResource stores this and setImageDrawable resets it, so only a repeated call with
     * the same id is skipped; it starts at 0.
     */
    private int imageResId;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Resources res = getResources();
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, res.getDisplayMetrics());
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(0x55FFFFFF);
        overlayPaint.setStyle(Paint.Style.FILL);
    }

    private void updateShader() {
        // Both sizes must be positive because the scale divides by the bitmap sides and
        // createScaledBitmap needs positive targets.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            // Scales so the shorter bitmap side covers the longer view side. For a 200x100 view
            // and a 400x300 bitmap: scale = max(0.5, 0.667) = 0.667, target 266x200, shiftX = 33,
            // shiftY = 50.
            int maxWidth = Math.max(viewWidth, viewHeight);

            float scaleX = (float) maxWidth / bitmap.getWidth();
            float scaleY = (float) maxWidth / bitmap.getHeight();
            float scale = Math.max(scaleX, scaleY);

            int targetWidth = (int) (bitmap.getWidth() * scale);
            int targetHeight = (int) (bitmap.getHeight() * scale);

            int shiftX = (targetWidth - viewWidth) / 2;
            int shiftY = (targetHeight - viewHeight) / 2;

            Matrix matrix = new Matrix();
            // The negative shift centers the scaled bitmap on the view, and CLAMP repeats edge
            // pixels anywhere the bitmap does not reach.
            matrix.postTranslate(-shiftX, -shiftY);

            // A new scaled copy is made on every call, without filtering.
            Bitmap tmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
            shader = new BitmapShader(tmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so the pressed overlay in onDraw appears and disappears with the pressed state.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || shader == null) {
            return;
        }

        // The image circle shrinks by twice the border width (cast to int) when the border is on.
        // With radius 50 and a 6 px border, the image radius is 38, r2 is 47, and the border
        // stroke is centered at 41.
        float r = radius - (int) (drawBorder ? borderWidth : 0) * 2;
        float r2 = radius - ((int) borderWidth >> 1);
        canvas.drawCircle(radius, radius, r, imagePaint);
        if (drawBorder) {
            canvas.drawCircle(radius, radius, r2 - borderWidth, borderPaint);
        }
        // The overlay uses the same radius as the image, so only the image area is tinted.
        if (isClickable() && isPressed()) {
            canvas.drawCircle(radius, radius, r, overlayPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Only the width sets the radius, so the height has no effect on the circle size.
        radius = (viewWidth >> 1);

        updateShader();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float value) {
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageResId = 0;

        // Only BitmapDrawables give a bitmap. Any other drawable, including null, drops the shader
        // so onDraw returns early.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            updateShader();
        }
        else {
            shader = null;
            invalidate();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // The id is stored only after the drawable is set, and only this method compares it.
        if (imageResId != resId) {
            setImageDrawable(getResources().getDrawable(resId));
            imageResId = resId;
        }
    }
}
