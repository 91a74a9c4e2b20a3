package app.ui;

/**
 * A photo written scaled down to disk: its width and height in pixels and its file size in bytes.
 */
public final class ScaledPhoto {
    public int width;
    public int height;
    public int fileSize;
}
