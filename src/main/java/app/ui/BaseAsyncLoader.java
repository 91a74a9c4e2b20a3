/*
 * Caches the last loaded result, so a restarted loader hands it back at once. It reloads only when
 * content changed, nothing is cached yet, or forceReload is set. Stopping cancels a running load,
 * and resetting also drops the cache.
 */
package app.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BaseAsyncLoader<T> extends AsyncTaskLoader<T> {
    private T data;
    private boolean forceReload;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        // the reset state is queried, but the result is kept either way
        this.isReset();
        this.data = data;
        // A result that arrives while the loader is stopped is cached and handed back on the next
        // start.
        if (this.isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (this.data != null) {
            this.deliverResult(this.data);
        }
        boolean contentChanged = this.takeContentChanged();
        // The empty branch keeps the cached data and starts no new load.
        if (!contentChanged && this.data != null && !this.forceReload) {
        } else {
            this.forceLoad();
            this.forceReload = false;
        }
    }

    @Override
    protected void onStopLoading() {
        this.cancelLoad();
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stopping is called explicitly so that a reset also cancels a running load before the
        // cache is cleared.
        this.onStopLoading();
        if (this.data != null) {
            this.data = null;
        }
    }
}
