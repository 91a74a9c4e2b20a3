/*
 * Mutable set of image-loading options whose defaults turn both caches on, use center-crop scaling
 * and give a transparent background.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * A helper class to configure arguments to load images.
 */
public class ImageOptions implements Serializable {
    public String imageUrl;
    public String errorTag;
    public String placeholderTag;
    @DrawableRes
    public int placeholderRes;
    public boolean isAnimated;
    public boolean cropToFit;
    public boolean isRounded;
    public boolean fadeIn;
    public boolean isCircular;
    public boolean hasBorder;
    public boolean useMemoryCache = true;
    /**
     * Width and height both default to -1 rather than to a pixel count.
     */
    public int widthPx = -1;
    public int heightPx = -1;
    public boolean useDiskCache = true;
    public boolean isCached;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * The alpha byte is 0x00, so this color is fully transparent; its RGB part is white.
     */
    public int backgroundColor = 0x00FFFFFF;
}
