/*
 * Keeps a presenter inside a Loader owned by the host's LoaderManager. The loader is built with a
 * presenter from the callback and returns that same instance as its load result. A finished load
 * reaches the callback only while the host is active, and this is checked both before posting and
 * again when the posted task runs. A ContextProvider built from the activity or fragment supplies
 * the context and the liveness check.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

public final class PresenterLoaderCallbacks<T extends PresenterBase> implements LoaderManager.LoaderCallbacks<T> {
    public final ContextProvider contextProvider;
    final ResultCallback<T> callback;

    /**
     * The host supplies the presenter through createPresenter and receives the loader's result
     * through onPresenterLoaded.
     */
    public interface ResultCallback<T> {
        T createPresenter();

        void onPresenterLoaded(T t);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    public PresenterLoaderCallbacks(FragmentActivity fragmentActivity, ResultCallback<T> callback) {
        this.contextProvider = new WeakActivityContextProvider(fragmentActivity);
        this.callback = callback;
    }

    public PresenterLoaderCallbacks(Fragment fragment, ResultCallback<T> callback) {
        this.contextProvider = new FragmentContextProvider(fragment);
        this.callback = callback;
    }

    @Override
    public final Loader<T> onCreateLoader(int i, Bundle bundle) {
        // The presenter is created once per loader and stored in it; loadInBackground later hands
        // back this same instance.
        return new PresenterAsyncLoader<>(this.contextProvider.getContext(), this.callback.createPresenter());
    }

    @Override
    public final void onLoadFinished(Loader<T> loader, final T t) {
        if (this.contextProvider.isActive()) {
            // The Handler binds to the calling thread's looper, so delivery runs after the current
            // loader callback returns. The host is checked again at that point because it may have
            // become inactive meanwhile.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (PresenterLoaderCallbacks.this.contextProvider.isActive()) {
                        PresenterLoaderCallbacks.this.callback.onPresenterLoaded(t);
                    }
                }
            });
        }
    }

    static final class PresenterAsyncLoader<T extends PresenterBase> extends AsyncTaskLoader<T> {
        private T presenter;

        public PresenterAsyncLoader(Context context, T t) {
            super(context);
            this.presenter = t;
            // Marking the content changed here makes the first onStartLoading force a load. Later
            // starts with no new change skip loading.
            onContentChanged();
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            if (takeContentChanged()) {
                forceLoad();
            }
        }

        @Override
        protected void onReset() {
            super.onReset();
            // Reset calls initialize on the held presenter instead of discarding it.
            this.presenter.initialize();
        }

        @Override
        public T loadInBackground() {
            // No work runs here; the result is just the presenter that was passed in.
            return this.presenter;
        }
    }
}
