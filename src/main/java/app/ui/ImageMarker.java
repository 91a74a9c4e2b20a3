/*
 * Empty marker interface shared by the image effect classes and ColorOverlayTransform.
 */
package app.ui;

public abstract interface ImageMarker
{
}
