/*
 * Image view that draws its bitmap clipped to a circle, with an optional border ring and a fill
 * overlay while pressed. Setting a drawable captures its bitmap; a size change records the view
 * size and horizontal center. Both paths call updateShader, which scales and centers the bitmap
 * into a shader. onDraw paints with that shader only once both a bitmap and a shader exist, so
 * nothing shows until the view has been sized and given a BitmapDrawable.
 */
package app.ui;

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

public class CircleImageView extends ImageView {
    protected Bitmap bitmap;
    private BitmapShader shader;
    protected Paint bitmapPaint;
    protected Paint borderPaint;
    protected Paint pressedPaint;
    protected float borderWidth;
    protected boolean drawBorder;
    private int viewWidth;
    private int viewHeight;
    /**
     * Half the view width, used by onDraw as both the x and the y of every circle's center.
     */
    protected float centerX;
    /**
     * Last resource id applied, so setting the same id again skips reloading the drawable; zero
     * after any direct setImageDrawable call.
     */
    private int resourceId;

    public CircleImageView(Context context) {
        super(context);
        borderWidth = 2.0f;
        drawBorder = false;
        initPaints();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 2.0f;
        drawBorder = false;
        initPaints();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidth = 2.0f;
        drawBorder = false;
        initPaints();
    }

    private void initPaints() {
        Resources resources = this.getResources();
        // borderWidth starts as a unit value and is converted to pixels here, so later drawing
        // math works in pixels.
        borderWidth = TypedValue.applyDimension(1, borderWidth, resources.getDisplayMetrics());
        bitmapPaint = new Paint(1);
        borderPaint = new Paint(1);
        borderPaint.setColor(-1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        pressedPaint = new Paint(1);
        pressedPaint.setColor(1442840575);
        pressedPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setImageResource(int resId) {
        if (resourceId != resId) {
            setImageDrawable(getResources().getDrawable(resId));
            // Assigned after setImageDrawable, because that call resets resourceId to 0.
            resourceId = resId;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resourceId = 0;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            updateShader();
        } else {
            shader = null;
            this.invalidate();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && shader != null) {
            // Example with centerX 100, a border width of 4 px and drawBorder on: borderOffset is
            // 4, so the image radius is 92; borderRadius is 100 - 2 = 98, and the ring is stroked
            // at radius 94.
            float borderOffset = (float) ((int) (drawBorder ? borderWidth : 0.0F));
            float radius = centerX - borderOffset * 2.0F;
            float borderRadius = centerX - (float) ((int) borderWidth >> 1);
            canvas.drawCircle(centerX, centerX, radius, bitmapPaint);
            if (drawBorder) {
                canvas.drawCircle(centerX, centerX, borderRadius - borderWidth, borderPaint);
            }

            // The overlay is only drawn for a clickable view; drawableStateChanged invalidates, so
            // it appears and disappears as the press state changes.
            if (isClickable() && isPressed()) {
                canvas.drawCircle(centerX, centerX, radius, pressedPaint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The shift halves the width, truncating odd sizes, so 201 gives 100.
        centerX = (float) (viewWidth >> 1);
        updateShader();
    }

    private void updateShader() {
        // Skipped until both the bitmap and the view have positive sizes; in that case any earlier
        // shader stays in place.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            float viewSize = (float) Math.max(viewWidth, viewHeight);
            // Scales the bitmap so its smaller side reaches the larger view side, covering the
            // whole view. Example: view 200x100 with bitmap 50x100 gives viewSize 200, ratio
            // max(4, 2) = 4, scaled size 200x400, dx 0 and dy 150.
            float ratio = Math.max(viewSize / (float) bitmap.getWidth(), viewSize / (float) bitmap.getHeight());
            int scaledBitmapWidth = (int) ((float) bitmap.getWidth() * ratio);
            int scaledBitmapHeight = (int) ((float) bitmap.getHeight() * ratio);
            int dx = (scaledBitmapWidth - viewWidth) / 2;
            int dy = (scaledBitmapHeight - viewHeight) / 2;
            // center the scaled bitmap inside the view
            Matrix matrix = new Matrix();
            matrix.postTranslate(-dx, -dy);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledBitmapWidth, scaledBitmapHeight, false);

            shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
        }

    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        // The new width is converted to pixels the same way as the default in initPaints.
        this.borderWidth = TypedValue.applyDimension(1, borderWidth, getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
