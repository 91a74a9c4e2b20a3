/*
 * Defines the image-loader contract on top of ImageTarget: build display or download requests from
 * an ImageRequestBuilder, clear a view, forward memory signals; LoadListener reports load
 * outcomes.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public abstract class BaseImageLoader implements ImageTarget {

    public interface LoadListener {
        boolean onFailure();

        boolean onSuccess();
    }

    public abstract void clear(View view);

    public abstract ImageTarget download2(ImageRequestBuilder builder);

    public abstract void trimMemory(Context context, int level);

    public abstract void handleLowMemory(Context context);

    public abstract ImageTarget buildRequest(ImageRequestBuilder builder);
}
