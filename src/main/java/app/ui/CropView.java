/*
 * Shows an image with a movable, resizable square crop frame and writes the selected region to a
 * file. updateCropRect derives the on-screen image bounds from the image matrix and recenters the
 * frame whenever that matrix changes. onTouchEvent drags the frame, or grows it from its
 * bottom-right handle, inside those bounds. saveCrop maps the frame back to source pixels and
 * decodes that region from sourceUri. imageWidth, imageHeight, rotation and sourceUri are set from
 * outside, by the loader and the load callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class CropView extends AppCompatImageView
{
    /**
     * Source size after rotation, so the sides are swapped for quarter turns. Used to scale view
     * coordinates to source pixels.
     */
    int imageWidth;
    int imageHeight;

    private Paint shadePaint;
    private Paint borderPaint;
    private Paint handlePaint;
    private Paint gridPaint;
    Uri sourceUri;
    private Rect imageRect; /* for the displayed image in the view */
    /**
     * Crop frame in view coordinates. It stays empty until updateCropRect runs with a drawable,
     * and both saving and drawing skip an empty frame.
     */
    private Rect cropRect;

    private boolean resizing;
    private boolean dragging;
    /**
     * Touch area centered on the frame's bottom-right corner, reaching 2 * handleRadius on each
     * side. With the 16dp radius that makes a 64dp square.
     */
    private Rect handleRect;
    private int handleRadius;

    /**
     * Finger position and frame top-left at ACTION_DOWN. Each move applies the total offset from
     * touchStart to cropOriginAtDown, so rounding does not build up across moves.
     */
    private Point touchStart;
    private Point cropOriginAtDown;
    private int minCropSize; /* minimum crop size in view pixels */
    int rotation;
    /**
     * The frame is recomputed only when the image matrix differs from these values.
     */
    private float[] lastMatrixValues;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CropView(Context context) {
        super(context);
        initPaints();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @SuppressFBWarnings(value = "REC_CATCH_EXCEPTION", justification = "We want to catch any exception, since some devices might behave unexpected.")
    public final boolean saveCrop(File outputFile) {
        // Nothing is written when no image is shown or no frame exists yet.
        if (getDrawable() == null || cropRect.isEmpty()) {
            return false;
        }

        // Expresses the frame as fractions of the displayed image. For example, imageRect left 100
        // and width 800 with cropRect left 300 give relLeft 0.25.
        final float relLeft = (float)(cropRect.left - imageRect.left)/imageRect.width();
        final float relRight = (float) (cropRect.right - imageRect.left)/imageRect.width();
        final float relTop = (float) (cropRect.top - imageRect.top)/imageRect.height();
        final float relBottom = (float) (cropRect.bottom - imageRect.top)/imageRect.height();

        try {
            // Scales the fractions to source pixels. With imageWidth 4000, relLeft 0.25 gives left
            // 1000. The casts truncate, so the two sides can differ by a pixel or so.
            int left = (int) (imageWidth * relLeft);
            int top = (int) (imageHeight * relTop);
            int right = (int) (imageWidth * relRight);
            int bottom = (int) (imageHeight * relBottom);

            int cropWidth = right - left;
            int cropHeight = bottom - top;

            // make it square by using the shorter side
            if (cropWidth != cropHeight) {
                // Shortens the longer side by moving its start edge while the far edges stay
                // fixed. For example, width 998 and height 1000 give diff 2, and top moves down by
                // 2.
                int diff = Math.abs(cropWidth - cropHeight);
                if (cropWidth < cropHeight) {
                    top += diff;
                } else {
                    left += diff;
                }
            }
            Rect target;
            // Maps the rectangle from rotated coordinates back into the image as stored in the
            // file, because the region decoder reads unrotated pixels.
            if (rotation == 0) {
                target = new Rect(left, top, right, bottom);
            } else if (rotation == 90) {
                target = new Rect(top, imageWidth - right, bottom, imageWidth - left);
            } else if (rotation == -180) {
                target = new Rect(imageWidth - right, imageHeight - bottom, imageWidth - left, imageHeight - top);
            } else {
                target = new Rect(imageHeight - bottom, left, imageHeight - top, right);
            }

            // Reopens the source and decodes only the selected region, so the whole image is not
            // loaded at full resolution.
            InputStream inputStream = getContext().getContentResolver().openInputStream(sourceUri);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);

            Bitmap cropped = decoder.decodeRegion(target, null);
            decoder.recycle();
            inputStream.close();
            // rotate if the source image is rotated
            if (rotation == 0) {
                OutputStream outputStream = new FileOutputStream(outputFile);
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } else {
                // Rotating creates a separate bitmap. Both it and cropped are recycled once the
                // file is written.
                Bitmap rotated = PhotoFileUtil.rotateBitmap(cropped, rotation);
                OutputStream outputStream = new FileOutputStream(outputFile);
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                rotated.recycle();
            }
            cropped.recycle();

            postInvalidateOnAnimation();
        }
        catch (Exception e) {
            AppLog.forTag("CropView").error(e, "crop");
            return false;
        }
        return true;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so after ACTION_DOWN the view keeps receiving the moves and the up
        // event of the gesture.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested first, so a touch near the bottom-right corner resizes even
                // though it also lies inside the frame.
                if (handleRect.contains(x, y)) {
                    resizing = true;
                } else if (cropRect.contains(x, y)) {
                    dragging = true;
                    touchStart.x = x;
                    touchStart.y = y;
                    cropOriginAtDown.x = cropRect.left;
                    cropOriginAtDown.y = cropRect.top;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    if (!imageRect.contains(x, y)) {
                        // no move outside of allowed area
                        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
                        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
                    }

                    // new size depends on the smallest axis, square only
                    int size = Math.min(x - cropRect.left, y - cropRect.top);
                    // direction down/right only
                    boolean invalidate = false;
                    // Right and bottom both come from the same size, with minCropSize as the
                    // floor. The frame therefore stays square while it grows or shrinks from its
                    // fixed top-left corner.
                    if (x + size > cropRect.left) {
                        invalidate = true;
                        cropRect.right = cropRect.left + Math.max(size, minCropSize);
                    }
                    if (y + size > cropRect.top) {
                        invalidate = true;
                        cropRect.bottom = cropRect.top + Math.max(size, minCropSize);
                    }
                    if (invalidate) {
                        postInvalidateOnAnimation();
                    }
                } else  if (dragging) {
                    // For example, down at (500,400) with origin (300,200) and the finger now at
                    // (520,390) gives left 320 and top 190. These are then clamped so the whole
                    // frame stays inside imageRect.
                    int deltaX = x - touchStart.x;
                    int deltaY = y - touchStart.y;
                    int left = cropOriginAtDown.x + deltaX;
                    int top = cropOriginAtDown.y + deltaY;
                    // don't move out of image area
                    left = Math.max(imageRect.left, left);
                    left = Math.min(imageRect.right - cropRect.width(), left);
                    top = Math.max(imageRect.top, top);
                    top = Math.min(imageRect.bottom - cropRect.height(), top);
                    cropRect.offsetTo(left, top); // new position
                    postInvalidateOnAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The handle area is moved to the new corner only here, after the gesture ends.
                // During a drag or resize it stays at the previous corner.
                resizing = false;
                dragging = false;
                handleRect.left = cropRect.right - handleRadius * 2;
                handleRect.right = cropRect.right + handleRadius * 2;
                handleRect.top = cropRect.bottom - handleRadius * 2;
                handleRect.bottom = cropRect.bottom + handleRadius * 2;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas); // draws image into canvas

        /* optimize performance: only calculate when needed */
        updateCropRect(); /* update crop area */

        // In the layout editor, draws a framed cross as a placeholder.
        if (isInEditMode()) {
            int startX = (int) borderPaint.getStrokeWidth();
            int startY = (int) borderPaint.getStrokeWidth();
            canvas.drawLine(startX, startY, getWidth() - startX, getHeight() - startY, borderPaint);
            canvas.drawLine(startX, getHeight() - startY, getWidth() - startX, startY, borderPaint);
            canvas.drawRect(startX, startY, getWidth()-startX, getHeight()-startY, borderPaint);
        }

        if (getDrawable() != null && !cropRect.isEmpty()) {
            // Shades the four bands above, below, left and right of the frame, leaving the frame
            // itself unshaded.
            canvas.drawRect(0, 0, getWidth(), cropRect.top, shadePaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadePaint);

            // draw grid
            int x = cropRect.width() / 3;
            canvas.drawLine(cropRect.left + x, cropRect.top, cropRect.left + x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left + 2 * x, cropRect.top, cropRect.left + 2 * x, cropRect.bottom, gridPaint);
            int y = cropRect.height() / 3;
            canvas.drawLine(cropRect.left, cropRect.top + y, cropRect.right, cropRect.top + y, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + 2 * y, cropRect.right, cropRect.top + 2 * y, gridPaint);

            canvas.drawRect(cropRect, borderPaint);
            canvas.drawCircle(cropRect.right, cropRect.bottom, handleRadius, handlePaint);
        }
    }

    private void initPaints() {
        // Every constructor calls this, so cropRect, handleRect and the touch points exist before
        // any touch or draw.
        setBackgroundColor(Color.argb(10, 0, 0, 0));
        final Resources resources = getResources();

        shadePaint = new Paint();
        shadePaint.setColor(Color.argb(175, 0, 0, 0));
        shadePaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics()));

        handleRect = new Rect();
        cropRect = new Rect();
        cropRect.setEmpty();
        touchStart = new Point();
        cropOriginAtDown = new Point();

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics()));
        gridPaint.setColor(Color.argb(100, 0xFF, 0xFF, 0xFF));

        // touch area is larger than the circle; easier to hit
        handleRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, resources.getDisplayMetrics()) / 2);
    }

    /**
     * Rebuilds imageRect, minCropSize and a centered frame only when the image matrix has changed.
     * User edits therefore survive redraws but are reset when the image is rescaled or moved.
     * Without a drawable, nothing is changed.
     */
    final void updateCropRect()
    {
        if (getDrawable() == null) { return; }

        /* getImageMatrix() returns the transform applied to the drawable;
         * getValues() copies the values stored in the matrix.
         */
        float[] values = new float[9];
        getImageMatrix().getValues(values);

        if (lastMatrixValues == null || !Arrays.equals(lastMatrixValues, values)) {
            lastMatrixValues = values;
            /* Translation x: values[2], y: values[5]; scale x: values[0], y: values[4] */
            int left = Math.round(lastMatrixValues[Matrix.MTRANS_X]);
            int top = Math.round(lastMatrixValues[Matrix.MTRANS_Y]);
            // Adds the intrinsic size times the matrix scale to the translation. For example,
            // translate 100 with width 4000 and scale 0.2 gives right 900.
            int right = Math.round(left + getDrawable().getIntrinsicWidth() * lastMatrixValues[0]);
            int bottom = Math.round(top + getDrawable().getIntrinsicHeight() * lastMatrixValues[4]);

            imageRect = new Rect(left, top, right, bottom);

            // the crop area must cover at least 300 source pixels
            minCropSize = (int) (imageRect.width() * (300f/imageWidth));
            // don't allow a too small cropped area in the screen area
            minCropSize = Math.max(minCropSize,
                    Math.max((int) (imageRect.width() * 0.1f), (int) (imageRect.height() * 0.1f)));

            int imageCenterX = imageRect.left + imageRect.width()/2;
            int imageCenterY = imageRect.top + imageRect.height()/2;
            // The frame is three quarters of the shorter displayed side, but at least minCropSize.
            // With imageRect 800 by 600 and imageWidth 4000, minCropSize is max(60, 80, 60) = 80,
            // so size is max(450, 80) = 450, centered on the image.
            int size = Math.max(Math.min(imageRect.width(), imageRect.height()) * 3 / 4, minCropSize);
            cropRect.left = imageCenterX - size/2;
            cropRect.right = imageCenterX + size/2;
            cropRect.top = imageCenterY - size/2;
            cropRect.bottom = imageCenterY + size/2;

            /* update handle corner */
            handleRect.left = cropRect.right - handleRadius * 2;
            handleRect.right = cropRect.right + handleRadius * 2;
            handleRect.top = cropRect.bottom - handleRadius * 2;
            handleRect.bottom = cropRect.bottom + handleRadius * 2;
        }
    }
}
