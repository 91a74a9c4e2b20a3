/*
 * Turns query parameters into a list of names; may return null.
 */
package app.ui;

import android.support.annotation.Nullable;

import java.util.List;

public interface NameResolver {
    @Nullable
    List<String> resolveNames(QueryParams queryParams);
}
