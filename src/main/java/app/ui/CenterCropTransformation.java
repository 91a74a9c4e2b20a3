package app.ui;

/**
 * Scales the image so it fills the target and crops what is left over.
 */
public class CenterCropTransformation implements ImageTransformation {
}
