package app.ui;

/**
 * Scales the image so it fits inside the target, keeping its whole area.
 */
public class CenterInsideTransformation implements ImageTransformation {
}
