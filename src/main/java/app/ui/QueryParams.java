/*
 * Read-only description of a data request. It covers its name, key and target; optional extras; a
 * cache source; the pages to fetch; and its priority, caching and refresh flags.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface QueryParams {
    @NonNull
    String getName();

    @NonNull
    Target getTarget();

    @NonNull
    String getKey();

    @Nullable
    Bundle getExtras();

    @NonNull
    CachePolicy getSource();

    int[] getPages();

    int getPriority();

    boolean isCacheable();

    boolean isRefreshing();
}
