/*
 * Holds view models by string key and clears them all on request: each one gets onCleared before
 * the map is emptied.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;

public final class ViewModelRegistry {
    public final HashMap<String, ViewModel> viewModels = new HashMap<>();

    public final void clearAll() {
        Iterator<ViewModel> it = this.viewModels.values().iterator();
        while (it.hasNext()) {
            it.next().onCleared();
        }
        this.viewModels.clear();
    }
}
