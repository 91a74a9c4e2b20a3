/*
 * A fragment that mirrors its own lifecycle callbacks into the host activity's LifecycleRegistry.
 * Each callback calls super first and then sets the registry to the state that follows the
 * matching event. The activity is looked up on every dispatch, so only the current host is
 * affected.
 */
package app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LifecycleForwardFragment extends Fragment {
    private LifecycleListener listener;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ON_CREATE is sent from onActivityCreated, which runs after the activity's onCreate has
        // returned.
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Drops the listener reference after the final event is dispatched.
        this.listener = null;
    }

    private void dispatchLifecycleEvent(Lifecycle.Event event) {
        Activity activity = this.getActivity();

        // Activities that expose a registry directly take precedence; the LifecycleOwner branch is
        // not reached for them.
        if (activity instanceof LifecycleRegistryProvider) {
            ((LifecycleRegistryProvider) activity).getLifecycleRegistry()
                    .setCurrentState(LifecycleRegistry.getStateAfter(event));
            return;
        }

        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // Owners whose lifecycle is not a LifecycleRegistry are left untouched.
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).setCurrentState(LifecycleRegistry.getStateAfter(event));
            }
        }
    }

    interface LifecycleListener {
    }
}
