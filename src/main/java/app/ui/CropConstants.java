/*
 * Integer crop-mode codes for PromotionImageView.cropMode. setFrame matches raw literals, not
 * these names, so the numbers must stay in step with its cases. Values that no case lists, such as
 * 0 or 15, scale to fill with no offset.
 */
package app.ui;

public final class CropConstants {

    public static final int CROP_TOP_START = 10;
    public static final int CROP_TOP_END = 8;
    public static final int CROP_BOTTOM_START = 6;
    public static final int CROP_NONE = 0;
    public static final int CROP_FILL = 15;
    public static final int CROP_BOTTOM = 2;
    public static final int CROP_START = 3;
    public static final int CROP_END = 4;
    public static final int CROP_CENTER_HORIZONTAL = 13;
    public static final int CROP_TOP = 1;
    public static final int CROP_BOTTOM_END = 14;
    public static final int CROP_CENTER = 7;
    public static final int CROP_CENTER_VERTICAL = 11;
}
