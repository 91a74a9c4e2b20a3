/*
 * Supplies context, loader manager and liveness from a fragment held only through a weak
 * reference, so the provider does not keep the fragment reachable. Each method first checks
 * whether the fragment has been collected and returns null or false if so.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

import java.lang.ref.WeakReference;

public final class FragmentContextProvider implements ContextProvider {
    private final WeakReference<Fragment> fragmentRef;

    public FragmentContextProvider(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public LoaderManager getLoaderManager() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment == null) {
            return null;
        }
        return fragment.getLoaderManager();
    }

    @Override
    public boolean isActive() {
        Fragment fragment = this.fragmentRef.get();
        // Active means the fragment is still reachable, is attached to an activity that is not
        // finishing, and has a created view; any failing check yields false.
        return fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.getView() != null;
    }

    @Override
    public Context getContext() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment == null) {
            return null;
        }
        // This can still be null while the fragment is detached from its activity.
        return fragment.getActivity();
    }
}
