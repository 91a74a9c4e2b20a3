package app.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * An image transformation of the app's own, applied by the loader as a bitmap transformation.
 */
public interface CustomTransformation extends ImageTransformation, Transformation<Bitmap> {
}
