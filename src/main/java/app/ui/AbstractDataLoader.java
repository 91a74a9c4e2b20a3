package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.Map;

/**
 * Base of the loaders that prepare the ad requests of an interstitial ahead of time: the
 * subclass builds them per network country ("*" for any) off the main thread, and they are kept
 * in data until the ad is shown.
 */
public abstract class AbstractDataLoader {
    protected final Context context;
    protected volatile Map<String, List<AdItem>> data;

    public AbstractDataLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract Map<String, List<AdItem>> buildTrackingData(Context context);

    /**
     * Builds a loader's ad requests off the main thread and keeps them in the loader.
     */
    static final class LoadTask extends AsyncTask<Context, Void, Map<String, List<AdItem>>> {
        private final AbstractDataLoader loader;

        LoadTask(AbstractDataLoader loader) {
            this.loader = loader;
        }

        @Override
        protected Map<String, List<AdItem>> doInBackground(Context... contexts) {
            return loader.buildTrackingData(contexts[0]);
        }

        @Override
        protected void onPostExecute(Map<String, List<AdItem>> result) {
            loader.data = result;
        }
    }
}
