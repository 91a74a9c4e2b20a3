/*
 * Decodes an image from a Uri for the crop view in two passes, first reading only its bounds and
 * then the pixels at a reduced sample size, and returns the result upright. While it runs it
 * writes the EXIF rotation and the rotated source size into the CropView, which later uses them to
 * map its crop frame to source pixels. It throws when the source is under 300 pixels on a side or
 * cannot be decoded. call() returns the bitmap as an Object.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

final class CropBitmapLoader implements Callable
{
    private final CropView cropView;
    private final Uri                                                                             uri;
    private final int                                                                             maxWidth;
    private final int                                                                             maxHeight;

    @Override
    public final Object call()
    {
        CropView cropView = this.cropView;
        Uri uri = this.uri;
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;

        // Get the dimensions of the bitmap
        int srcRotation = PhotoFileUtil.getExifRotation(uri, cropView.getContext());
        // This write to shared CropView state happens before the bounds check, so the rotation is
        // updated even if the image is then rejected.
        cropView.rotation = srcRotation;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated. The stream is then closed, and a fresh one is opened for the real decode.
        options.inJustDecodeBounds = true;

        InputStream imageStream = PhotoFileUtil.openStream(uri, cropView.getContext());
        try
        {
            BitmapFactoryInstrumentation.decodeStream(imageStream, null , options);
        }
        finally
        {
            closeQuietly(imageStream);
        }

        // The limit is checked on the stored, unrotated size, before any scaling.
        if (options.outWidth < 300 || options.outHeight < 300)
        {
            AppLog.forTag("CropView").info("image is too small");
            throw new IllegalStateException("Image is too small");
        }

        // Rotations of 0 and -180 keep the orientation. Any other value is treated as a quarter
        // turn, so width and height are swapped for the crop view.
        if ((srcRotation == 0) || (srcRotation == -180))
        {
            cropView.imageWidth = options.outWidth;
            cropView.imageHeight = options.outHeight;
        }
        else
        {
            cropView.imageWidth = options.outHeight;//rotated
            cropView.imageHeight = options.outWidth;
        }

        // Determine how much to scale down the image
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        // The image counts as fitting if each side fits the box in either orientation. For
        // example, with max 1000 by 800, a 900 by 1000 image fits because 1000 is within maxWidth.
        boolean fitsInBounds = ((srcWidth <= maxWidth) || (srcWidth <= maxHeight)) && ((srcHeight <= maxHeight) || (srcHeight <= maxWidth));

        int scaleFactor;
        if (fitsInBounds)
        {
            scaleFactor = 1;// scaler is before the rotation
        }
        else
        {
            // Uses the larger per-axis ratio, rounded up. For example, 4000 by 3000 into 1000 by
            // 800 gives max(4, 4) = 4, so the decode is sampled at a quarter size.
            scaleFactor = Math.max((int) Math.ceil(srcWidth / (float)maxWidth), (int) Math.ceil(srcHeight / (float) maxHeight));
        }

        // Try to load the bitmap from the file
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;

        InputStream imageStream2 = PhotoFileUtil.openStream(uri, cropView.getContext());
        Bitmap bitmap;
        try
        {
            bitmap = BitmapFactoryInstrumentation.decodeStream(imageStream2, null , options);
        }
        finally
        {
            closeQuietly(imageStream2);
        }

        if (bitmap == null)
        {
            throw new IllegalArgumentException("Could not decode image");
        }

        // A non-zero rotation is applied to the pixels, so the returned bitmap is upright. The
        // unrotated bitmap is then recycled because only the rotated copy is returned.
        if (srcRotation != 0)
        {
            //fix rotation
            Bitmap result = PhotoFileUtil.rotateBitmap(bitmap, srcRotation);

            bitmap.recycle();

            return result;
        }
        else
        {
            return bitmap;
        }
    }

    /**
     * Closes a stream and swallows the IOException, so cleanup in the finally blocks never
     * replaces a decode result or exception. A null stream is skipped.
     */
    private static void closeQuietly(InputStream stream)
    {
        if (stream == null)
        {
            return;
        }
        try
        {
            stream.close();
        }
        catch (IOException ignored)
        {
        }
    }

    CropBitmapLoader(CropView cropView, Uri uri, int maxWidth, int maxHeight)
    {
        this.cropView = cropView;
        this.uri = uri;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
