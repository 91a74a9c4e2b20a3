package app.ui;

/**
 * Crops the image to a circle (used for avatars).
 */
public class CircleCropTransformation implements ImageTransformation {
}
