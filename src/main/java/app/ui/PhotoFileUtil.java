/*
 * Reads images through a ContentResolver and writes a downscaled, orientation-corrected JPEG, with
 * small helpers for size, type and EXIF rotation checks. saveScaledBitmap reads the source twice:
 * first for header bounds, which choose a decode sample size, then for pixels, which a Matrix
 * scales to fit maxSize and rotates by the orientation from getOrientationFromMediaStore, which
 * falls back to the file's EXIF data. Input streams are closed through closeQuietly in finally
 * blocks.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class PhotoFileUtil {
    /**
     * Returns the final width, height and written byte count, or null when the pixel decode yields
     * no bitmap; a missing source or failed write surfaces as IOException. Both input streams are
     * closed before photoPath is opened, so photoPath may name the source file itself.
     */
    @Nullable
    protected static ScaledPhoto saveScaledBitmap(Uri photoTempUri, String photoPath, int maxSize, Context activity) throws IOException {
        int orientation = getOrientationFromMediaStore(activity, photoTempUri);
        int maxWidth = maxSize;
        int maxHeight = maxSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight from the header without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = activity.getContentResolver().openInputStream(photoTempUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        int scaleFactor;
        // The factor divides the shorter side by the limit, leaving the exact fit to the matrix
        // below; 4000x3000 with maxSize 1000 gives 3000/1000 = 3, while 1500x500 gives 0, which
        // the decoder treats as no subsampling.
        if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
            if (options.outWidth > options.outHeight) {
                scaleFactor = (int)((float)options.outHeight / (float)maxHeight);
            } else {
                scaleFactor = (int)((float)options.outWidth / (float)maxWidth);
            }
        } else {
            scaleFactor = 1;
        }

        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;
        InputStream bitmapStream = activity.getContentResolver().openInputStream(photoTempUri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
        } finally {
            closeQuietly(bitmapStream);
        }
        if(bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width;
        int height;
        // Fits the box by fixing the longer side at the limit and scaling the other by the aspect
        // ratio, truncated: a 2000x1500 decode with limit 1000 becomes 1000x750, and one already
        // inside the box keeps its size.
        if (bitmapWidth <= maxWidth && bitmapHeight <= maxHeight) {
            width = bitmapWidth;
            height = bitmapHeight;
        } else if (bitmapWidth < bitmapHeight) {
            height = maxHeight;
            float aspectRatio = (float)bitmapWidth / (float)bitmapHeight;
            width = (int)((float)height * aspectRatio);
        } else {
            width = maxWidth;
            float aspectRatio = (float)bitmapHeight / (float)bitmapWidth;
            height = (int)((float)width * aspectRatio);
        }

        float scaleX = (float)width / (float)bitmapWidth;
        float scaleY = (float)height / (float)bitmapHeight;
        Matrix matrix = new Matrix();
        short rotationAngle = 0;
        // Orientation values 3, 6 and 8 rotate by 180, 90 and 270 degrees; 1 and every other value
        // leave the image unrotated.
        switch(orientation) {
            case 1:
            default:
                break;
            case 3:
                rotationAngle = 180;
                break;
            case 6:
                rotationAngle = 90;
                break;
            case 8:
                rotationAngle = 270;
        }

        // createBitmap sizes the output to the transformed bounds, so a 90 or 270 turn swaps the
        // saved file's sides while the returned ScaledPhoto keeps the unrotated width and height.
        matrix.preScale(scaleX, scaleY);
        matrix.preRotate((float)rotationAngle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 80;
        File photoFile = new File(photoPath);
        File photoDir = photoFile.getParentFile();
        photoDir.mkdirs();
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(photoFile));
        rotatedBitmap.compress(format, quality, out);
        out.flush();
        out.close();
        // Both bitmaps are recycled once the JPEG is written, so neither may be used after this
        // point.
        rotatedBitmap.recycle();
        bitmap.recycle();
        int fileSize = (int)new File(photoPath).length();
        ScaledPhoto result = new ScaledPhoto();
        result.width = width;
        result.height = height;
        result.fileSize = fileSize;
        return result;
    }

    /**
     * True only when the header reports both sides at 300 pixels or more; only bounds are decoded,
     * so no pixel memory is allocated.
     */
    public static boolean isLargeEnough(Uri source, Context activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = openStream(source, activity);
        try {
            BitmapFactory.decodeStream(stream, null, options);
        } finally {
            closeQuietly(stream);
        }
        return options.outWidth >= 300 && options.outHeight >= 300;
    }

    public static boolean isImageFile(Uri source, Context activity) {
        // The resolver's MIME type decides first, e.g. image/jpeg gives jpg; only when no
        // extension can be derived does the lowercased URI path suffix decide. Only jpg, jpeg and
        // png count.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(source));
        if(extension != null) {
            extension = extension.toLowerCase(Locale.US);
            return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png");
        } else {
            String path = source.getPath().toLowerCase(Locale.US);
            return path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png");
        }
    }

    /**
     * Maps EXIF orientation to signed degrees: 6 gives 90, 3 gives -180, 8 gives -90 and anything
     * else 0; any exception while reading, such as from a null stream, is swallowed and also
     * yields 0.
     */
    public static int getExifRotation(Uri tempImgUri, Context context) {
        int result = 0;

        InputStream stream = openStream(tempImgUri, context);
        try {
            ExifInterface exception = new ExifInterface(stream);
            switch(exception.getAttributeInt("Orientation", 1)) {
                case 3:
                    result = -180;
                    break;
                case 6:
                    result = 90;
                    break;
                case 8:
                    result = -90;
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(stream);
        }

        return result;
    }

    /**
     * A missing file gives null instead of an exception, so callers must handle null; a
     * SecurityException still propagates, which requestStoragePermission relies on.
     */
    public static InputStream openStream(Uri source, Context activity) {
        try {
            return activity.getContentResolver().openInputStream(source);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static void closeQuietly(@Nullable InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering, sized by createBitmap to hold
     * the rotated bounds; the source bitmap is left for the caller to recycle.
     */
    public static Bitmap rotateBitmap(@NonNull Bitmap bitmap, int angle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate((float)angle);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int getOrientationFromMediaStore(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri, new String[] { "orientation" }, null, null, null);

        try {
            // No cursor, or anything other than exactly one row, falls back to the EXIF data at
            // the URI's path; the finally block still closes the cursor on that early return.
            if (cursor == null || cursor.getCount() != 1) {
                return getOrientationFromPath(context, photoUri.getPath());
            }
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            if(cursor != null) {
                cursor.deactivate();
                cursor.close();
            }

        }
    }

    private static int getOrientationFromPath(Context context, String path) {
        if(context != null && path != null && path.length() != 0) {
            try {
                // A null context, empty path or unreadable file all give 1, which saveScaledBitmap
                // treats as unrotated.
                return (new ExifInterface(path)).getAttributeInt("Orientation", 1);
            } catch (IOException e) {
                Logger.tag("PhotoFileUtil").error(e, "getOrientation");
                return 1;
            }
        } else {
            return 1;
        }
    }
}
