package o;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

/**
 * The content screens' image cache in memory, by image URI.
 */
public final class ImageCacheManager {
    private static final int MAX_IMAGES = 50;

    private static ImageCacheManager instance;
    private final LruCache<Uri, Bitmap> cache = new LruCache<>(MAX_IMAGES);

    private ImageCacheManager() {
    }

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public LruCache<Uri, Bitmap> getCache() {
        return cache;
    }
}
