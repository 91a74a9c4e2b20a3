package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.Map;

/**
 * Builds a loader's ad map off the main thread and hands it back to the loader.
 */
final class AdMapLoadTask extends AsyncTask<Context, Void, Map<String, List<AdItem>>> {
    private final AbstractAdLoader loader;

    AdMapLoadTask(AbstractAdLoader loader) {
        this.loader = loader;
    }

    @Override
    protected final Map<String, List<AdItem>> doInBackground(Context... contexts) {
        return this.loader.buildAdMap();
    }

    @Override
    protected final void onPostExecute(Map<String, List<AdItem>> adMap) {
        AbstractAdLoader.onAdMapLoaded(this.loader, adMap);
    }
}
