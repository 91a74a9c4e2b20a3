/*
 * Base fragment that picks up a parent fragment implementing uff97 as a typed listener while
 * attached. It also reports its start and stop to ApplicationStateMonitor and holds a Trace
 * through TraceFieldInterface.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class BaseFragment3<T extends uff97> extends Fragment implements TraceFieldInterface {

    private T listener;
    public Trace _nr_trace;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the parent fragment implements uff97, and otherwise stays
        // null. The cast to T is unchecked, so a parent of a different uff97 subtype fails only
        // when used.
        if (getParentFragment() instanceof uff97) {
            listener = (T) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to its parent.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
            //Do Nothing.
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each fragment start and stop is reported as an activity start and stop, so these calls
        // must stay paired.
        ApplicationStateMonitor.getInstance().activityStarted();
    }


    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
