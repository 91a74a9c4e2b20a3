package app.ui;

/**
 * A transformation applied to an image request (center crop, center inside, circle crop or a
 * custom one); the loader backend maps each kind onto its own options.
 */
public interface ImageTransformation {
}
