/*
 * Pairs a source bitmap with a DefaultTransform filter, and shares one fixed thread pool, sized to
 * the processor count, across all instances.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapProcessor {
    Bitmap bitmap;
    final Bitmap sourceBitmap;
    final ImageTransform filter;
    static final ExecutorService EXECUTOR;
    static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private volatile static boolean enabled = true;

    public BitmapProcessor(final Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.filter = new DefaultTransform();
    }

    static {
        // CPU_COUNT is declared above this block, so it is already set here, because static
        // initializers run in textual order.
        EXECUTOR = Executors.newFixedThreadPool(CPU_COUNT);
    }

}
