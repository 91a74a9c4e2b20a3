/*
 * Adapts Glide's RequestListener to LoadListener: each callback forwards to the app listener and
 * returns its result, where true tells Glide the event was handled and it skips updating the
 * target.
 */
package app.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideRequestListener implements RequestListener {
    final BaseImageLoader.LoadListener listener;

    GlideRequestListener(BaseImageLoader.LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return listener.onSuccess();
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        BaseImageLoader.LoadListener loadListener = listener;
        return loadListener.onFailure();
    }
}
