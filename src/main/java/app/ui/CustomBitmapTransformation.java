package app.ui;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Base for the app's own bitmap transformations, applied by the loader as they are.
 */
public abstract class CustomBitmapTransformation extends BitmapTransformation implements ImageTransformation {
}
