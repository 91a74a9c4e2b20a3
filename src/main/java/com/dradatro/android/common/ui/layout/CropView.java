/*
 * Shows a photo and lets the user move and resize a square crop frame over it, then writes the
 * framed area to a JPEG file. loadImage decodes the file down-sampled to the screen size, turns it
 * upright from its EXIF orientation, and centres a frame three quarters the size of the image's
 * shorter side. Touches drag the frame by its body or resize it from a bottom-right handle,
 * clamped to imageRect, the image's on-screen bounds derived from the image matrix.
 * saveCroppedImage maps the frame back through that same matrix into bitmap pixels.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropView extends ImageView {
    /**
     * Crop frame in view coordinates; empty until an image is loaded, and onDraw and
     * saveCroppedImage do nothing while it is empty.
     */
    private Rect cropRect;
    /**
     * cropOrigin and dragStart record the frame's top-left and the finger position at ACTION_DOWN,
     * so moves are applied as offsets from the start of the drag.
     */
    private Point cropOrigin;
    private Point dragStart;
    private Paint dimPaint;
    private Paint borderPaint;
    /**
     * On-screen bounds of the drawable, rebuilt by updateCropBounds; the move and resize clamps
     * read it, so it must be set before any drag.
     */
    private Rect imageRect;
    private boolean isDragging;
    private boolean isResizing;
    /**
     * Half of 32dp, used as the drawn handle's radius; the handle's touch area extends twice this
     * on every side of the corner.
     */
    private int handleRadius;
    private Paint handlePaint;
    /**
     * Touch target around the frame's bottom-right corner, refreshed in updateCropBounds and on
     * ACTION_UP but not while resizing, so it catches up with the corner once the finger lifts.
     */
    private Rect resizeHandle;
    private Paint gridPaint;
    private Paint highlightPaint;

    public CropView(Context context) {
        super(context);
        initPaints();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Returns the divisor for BitmapFactory. Scaling happens only when a side exceeds both limits:
     * a 4000x3000 photo with limits 1080x1920 gets max(ceil(3.70), ceil(1.56)) = 4, while a
     * 1500x1000 image with the same limits keeps factor 1.
     */
    private int calculateSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if ((width > maxWidth && width > maxHeight) || (height > maxHeight && height > maxWidth)) {
            sampleSize = Math.max((int) Math.ceil(((float) width) / maxWidth), (int) Math.ceil(((float) height) / maxHeight));
        }
        return sampleSize;
    }

    /**
     * Maps the EXIF orientation tag to degrees for Matrix.postRotate: 3 to -180, 6 to 90, 8 to
     * -90. Any other value, or any failure reading the file, gives 0, meaning no rotation.
     */
    private int getExifRotation(String imagePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 3:
                    rotate = -180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = -90;
                    break;
            }
        } catch (Exception e) {
        }
        return rotate;
    }

    private Bitmap decodeScaledBitmap(String filename, int maxWidth, int maxHeight) {
        // scaleFactor holds the rotation in degrees, not a scale.
        int scaleFactor = getExifRotation(filename);
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixels are allocated before the size
        // check.
        bitmapOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filename, bitmapOptions);
        // Images under 300 pixels on either side give null, which loadImage reports as failure.
        if (bitmapOptions.outWidth < 300 || bitmapOptions.outHeight < 300) {
            return null;
        }
        bitmapOptions.inSampleSize = calculateSampleSize(bitmapOptions.outWidth, bitmapOptions.outHeight, maxWidth, maxHeight);
        bitmapOptions.inJustDecodeBounds = false;
        // Second pass decodes the pixels with the computed sample size.
        bitmap = BitmapFactory.decodeFile(filename, bitmapOptions);
        if (scaleFactor == 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate((float) scaleFactor);
        // Rotation builds a new filtered bitmap; the unrotated one is recycled because only the
        // rotated copy is returned.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        rotatedBitmap.getWidth();
        rotatedBitmap.getHeight();
        return rotatedBitmap;
    }

    private void initPaints() {
        setBackgroundColor(Color.argb(10, 0, 0, 0));
        Resources res = getResources();

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.argb(100, 255, 255, 255));
        highlightPaint.setStyle(Paint.Style.FILL);

        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(175, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(-1);
        // Stroke widths are given in dp and converted to pixels so they look the same across
        // screen densities.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, res.getDisplayMetrics()));

        resizeHandle = new Rect();
        cropRect = new Rect();
        cropRect.setEmpty();
        dragStart = new Point();
        cropOrigin = new Point();

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(-1);
        handlePaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, res.getDisplayMetrics()));
        gridPaint.setColor(Color.argb(100, 255, 255, 255));

        handleRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, res.getDisplayMetrics()) / 2.0f);
    }

    /**
     * Resizes from the bottom-right corner with the top-left fixed. The new side is the smaller of
     * the finger's distances from the frame's left and top, raised to 300, then capped by the room
     * left to the image's right and bottom edges. Example: frame at (100,100), image 0..1080 by
     * 0..800, finger at (500,450): size = min(400,350) = 350, cap = min(980,700) = 700, so right
     * and bottom both become 450. Touches outside imageRect are ignored.
     */
    private void resizeCropRect(int x, int y) {
        boolean resize = false;
        if (imageRect.contains(x, y)) {
            int size = Math.min(x - cropRect.left, y - cropRect.top);
            if (x + size > cropRect.left) {
                cropRect.right = cropRect.left + Math.min(Math.max(size, 300), Math.min(imageRect.right - cropRect.left, imageRect.bottom - cropRect.top));
                resize = true;
            }
            if (y + size > cropRect.top) {
                cropRect.bottom = cropRect.top + Math.min(Math.max(size, 300), Math.min(imageRect.right - cropRect.left, imageRect.bottom - cropRect.top));
                resize = true;
            }
            if (resize) {
                invalidate();
            }
        }
    }

    /**
     * Derives imageRect from the image matrix: the translation gives the top-left and the
     * intrinsic size times the scale gives the extent. With center set, it places a square three
     * quarters of the shorter side at the image's middle; for a 1080x810 image at (0,200), size =
     * 607, midpoint (540,605), and integer halving gives a 606-pixel frame from (237,302) to
     * (843,908). Does nothing without a drawable.
     */
    private void updateCropBounds(boolean center) {
        if (getDrawable() != null) {
            float[] matrixValues = new float[9];
            getImageMatrix().getValues(matrixValues);
            int left = Math.round(matrixValues[Matrix.MTRANS_X]);
            int top = Math.round(matrixValues[Matrix.MTRANS_Y]);
            int right = Math.round(((float) getDrawable().getIntrinsicWidth()) * matrixValues[Matrix.MSCALE_X] + ((float) left));
            int bottom = Math.round(((float) top) + (((float) getDrawable().getIntrinsicHeight()) * matrixValues[Matrix.MSCALE_Y]));
            this.imageRect = new Rect(left, top, right, bottom);
            if (center) {
                int midX = this.imageRect.left + (this.imageRect.width() / 2);
                int midY = this.imageRect.top + (this.imageRect.height() / 2);
                int size = Math.min(this.imageRect.right - this.imageRect.left, this.imageRect.bottom - this.imageRect.top) * 3 / 4;
                this.cropRect.left = midX - (size / 2);
                this.cropRect.right = midX + (size / 2);
                this.cropRect.top = midY - (size / 2);
                this.cropRect.bottom = midY + (size / 2);
            }
            // The handle's touch area is a square four radii wide, centred on the frame's
            // bottom-right corner.
            this.resizeHandle.left = this.cropRect.right - (this.handleRadius * 2);
            this.resizeHandle.right = this.cropRect.right + (this.handleRadius * 2);
            this.resizeHandle.top = this.cropRect.bottom - (this.handleRadius * 2);
            this.resizeHandle.bottom = this.cropRect.bottom + (this.handleRadius * 2);
        }
    }

    private void resetCropRect() {
        updateCropBounds(true);
    }

    /**
     * Adds the finger's travel since ACTION_DOWN to the recorded origin, then clamps so the frame
     * stays fully inside imageRect. Example: origin left 237, image 0..1080, frame width 606,
     * finger moved 300 right: 537 is capped at 1080 - 606 = 474.
     */
    private void moveCropRect(int x, int y) {
        int offsetX = x - this.dragStart.x;
        int offsetY = y - this.dragStart.y;
        this.cropRect.offsetTo(Math.min(Math.max(this.cropOrigin.x + offsetX, this.imageRect.left), this.imageRect.right - this.cropRect.width()), Math.min(Math.max(this.cropOrigin.y + offsetY, this.imageRect.top), this.imageRect.bottom - this.cropRect.height()));
        invalidate();
    }

    /**
     * Maps the frame back to bitmap pixels by subtracting the image's translation and dividing by
     * its scale; with translation 0 and scale 0.5, a frame left of 237 starts at pixel 474 and a
     * width of 606 becomes 1212. The region is written as JPEG at quality 90 and true is returned;
     * any exception is printed and gives false, as do a missing drawable or an empty frame.
     */
    public boolean saveCroppedImage(File targetFile) {
        if (getDrawable() != null && !this.cropRect.isEmpty()) {
            try {
                float[] matrixValues = new float[9];
                getImageMatrix().getValues(matrixValues);
                int left = Math.round(matrixValues[Matrix.MTRANS_X]);
                int top = Math.round(matrixValues[Matrix.MTRANS_Y]);
                Bitmap original = ((BitmapDrawable) getDrawable()).getBitmap();
                Bitmap bitmap = Bitmap.createBitmap(original, Math.round(((float) (this.cropRect.left - left)) / matrixValues[Matrix.MSCALE_X]), Math.round(((float) (this.cropRect.top - top)) / matrixValues[Matrix.MSCALE_Y]), Math.round(((float) this.cropRect.width()) / matrixValues[Matrix.MSCALE_X]), Math.round(((float) this.cropRect.height()) / matrixValues[Matrix.MSCALE_Y]), null, false);
                OutputStream fout = new FileOutputStream(targetFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                fout.close();
                bitmap.recycle();
                invalidate();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false for a missing or non-file source, an image that fails to decode, or one under
     * 300 pixels on either side; the default display size serves as the decode limit.
     */
    public boolean loadImage(File sourceFile) {
        if (sourceFile == null || !sourceFile.exists() || !sourceFile.isFile()) {
            return false;
        }
        Display display = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Bitmap original = decodeScaledBitmap(sourceFile.getAbsolutePath(), size.x, size.y);
        // Checked again after decoding because sampling can shrink an image that passed the bounds
        // check below 300.
        if (original == null || original.getWidth() < 300 || original.getHeight() < 300) {
            return false;
        }
        setImageDrawable(new BitmapDrawable(getContext().getResources(), original));
        // The frame is centred only after the drawable is set, since updateCropBounds reads the
        // drawable and the image matrix.
        resetCropRect();
        return true;
    }

    @Override
    public void invalidate(int left, int top, int right, int bottom) {
        super.invalidate(left, top, right, bottom);
        // Every region invalidation re-centres the frame and rebuilds imageRect.
        resetCropRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout editor preview: a crossed box marks the view's area.
        if (isInEditMode()) {
            int border = (int) this.borderPaint.getStrokeWidth();
            canvas.drawLine((float) border, (float) border, (float) (getWidth() - border), (float) (getHeight() - border), this.borderPaint);
            canvas.drawLine((float) border, (float) (getHeight() - border), (float) (getWidth() - border), (float) border, this.borderPaint);
            canvas.drawRect((float) border, (float) border, (float) (getWidth() - border), (float) (getHeight() - border), this.borderPaint);
        }
        if (getDrawable() != null && !this.cropRect.isEmpty()) {
            // Four bands dim everything outside the frame: full-width strips above and below it,
            // then side strips between its top and bottom.
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) this.cropRect.top, this.dimPaint);
            canvas.drawRect(0.0f, (float) this.cropRect.bottom, (float) getWidth(), (float) getHeight(), this.dimPaint);
            canvas.drawRect(0.0f, (float) this.cropRect.top, (float) this.cropRect.left, (float) this.cropRect.bottom, this.dimPaint);
            canvas.drawRect((float) this.cropRect.right, (float) this.cropRect.top, (float) getWidth(), (float) this.cropRect.bottom, this.dimPaint);
            // Grid lines divide the frame into thirds; integer division places them at left +
            // width/3 and left + 2*width/3.
            int steps = this.cropRect.width() / 3;
            canvas.drawLine((float) (this.cropRect.left + steps), (float) this.cropRect.top, (float) (this.cropRect.left + steps), (float) this.cropRect.bottom, this.gridPaint);
            canvas.drawLine((float) (this.cropRect.left + (steps * 2)), (float) this.cropRect.top, (float) (this.cropRect.left + (steps * 2)), (float) this.cropRect.bottom, this.gridPaint);
            steps = this.cropRect.height() / 3;
            canvas.drawLine((float) this.cropRect.left, (float) (this.cropRect.top + steps), (float) this.cropRect.right, (float) (this.cropRect.top + steps), this.gridPaint);
            canvas.drawLine((float) this.cropRect.left, (float) (this.cropRect.top + (steps * 2)), (float) this.cropRect.right, (float) (this.cropRect.top + (steps * 2)), this.gridPaint);
            canvas.drawRect(this.cropRect, this.borderPaint);
            canvas.drawCircle((float) this.cropRect.right, (float) this.cropRect.bottom, (float) this.handleRadius, this.handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Cases 0, 1 and 2 are the MotionEvent actions DOWN, UP and MOVE. A press inside the
        // handle wins over one in the frame body, since the handle overlaps the frame's corner.
        switch (ev.getAction()) {
            case 0:
                if (this.resizeHandle.contains(x, y)) {
                    this.isResizing = true;
                    break;
                } else if (this.cropRect.contains(x, y)) {
                    this.isDragging = true;
                    this.dragStart.x = x;
                    this.dragStart.y = y;
                    this.cropOrigin.x = this.cropRect.left;
                    this.cropOrigin.y = this.cropRect.top;
                    break;
                }
                break;
            case 1:
                this.isResizing = false;
                this.isDragging = false;
                this.resizeHandle.left = this.cropRect.right - (this.handleRadius * 2);
                this.resizeHandle.right = this.cropRect.right + (this.handleRadius * 2);
                this.resizeHandle.top = this.cropRect.bottom - (this.handleRadius * 2);
                this.resizeHandle.bottom = this.cropRect.bottom + (this.handleRadius * 2);
                break;
            case 2:
                if (this.isResizing) {
                    resizeCropRect(x, y);
                } else if (this.isDragging) {
                    moveCropRect(x, y);
                }
                break;
        }
        // Always consumes the event so that the move and up events of the same gesture keep
        // arriving.
        return true;
    }
}
