package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Loader callbacks that keep the start screen's presenter across activity recreation: the
 * presenter is created once through {@link Callbacks#getPresenter()} and handed to each new
 * activity instance through {@link Callbacks#attachPresenter(Object)}.
 */
public final class StartLoader<P> implements LoaderManager.LoaderCallbacks<P> {
    public final Host host;
    final Callbacks callbacks;

    public interface Callbacks {
        Object getPresenter();

        void attachPresenter(Object presenter);
    }

    public StartLoader(FragmentActivity activity, Callbacks callbacks) {
        this.host = new Host(activity);
        this.callbacks = callbacks;
    }

    @Override
    public final Loader<P> onCreateLoader(int id, Bundle args) {
        return new PresenterHolder<>(this.host.activity, (P) this.callbacks.getPresenter());
    }

    @Override
    public final void onLoadFinished(Loader<P> loader, P presenter) {
        this.callbacks.attachPresenter(presenter);
    }

    @Override
    public final void onLoaderReset(Loader<P> loader) {
    }

    /**
     * The activity whose loader manager holds the presenter.
     */
    public static final class Host {
        final FragmentActivity activity;

        Host(FragmentActivity activity) {
            this.activity = activity;
        }

        public final LoaderManager getLoaderManager() {
            if (this.activity.isFinishing()) {
                return null;
            }
            return this.activity.getSupportLoaderManager();
        }
    }

    /**
     * Holds the presenter for as long as the loader manager keeps the loader.
     */
    static final class PresenterHolder<P> extends Loader<P> {
        private final P presenter;
        private boolean delivered;

        PresenterHolder(Context context, P presenter) {
            super(context);
            this.presenter = presenter;
        }

        /**
         * Delivers once; the loader manager hands the kept result to later activity instances.
         */
        @Override
        protected final void onStartLoading() {
            if (!this.delivered) {
                this.delivered = true;
                deliverResult(this.presenter);
            }
        }
    }
}
