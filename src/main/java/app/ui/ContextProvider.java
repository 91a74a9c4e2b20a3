/*
 * Abstracts access to a host's context, loader manager and liveness.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

public interface ContextProvider {
    Context getContext();

    LoaderManager getLoaderManager();

    boolean isActive();
}
