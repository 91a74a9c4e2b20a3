package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.rules.BehaviourRule;

/**
 * Loads the stored behaviours that the rules of a BehaviourEvent read, off the main thread, and
 * then queues the rules that may show on the activity's tracker.
 */
final class BehaviourLoadTask extends AsyncTask<Void, Void, LongSparseArray> {
    private final GeneralEventSubscriber subscriber;
    private final GeneralEventSubscriber.ActivityState state;
    private final long behaviourId;
    private final BehaviourRule[] rules;
    private final Context context;

    BehaviourLoadTask(GeneralEventSubscriber subscriber, GeneralEventSubscriber.ActivityState state, long behaviourId,
            BehaviourRule[] rules, Context context) {
        this.subscriber = subscriber;
        this.state = state;
        this.behaviourId = behaviourId;
        this.rules = rules;
        this.context = context;
    }

    @Override
    protected LongSparseArray doInBackground(Void... params) {
        return GeneralEventSubscriber.loadBehaviours(context, behaviourId, rules);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(LongSparseArray behaviours) {
        // The activity is gone once its state has been released.
        if (state.activity == null || rules == null) {
            return;
        }
        final ActivityTracker tracker = state.session.tracker;
        for (BehaviourRule rule : rules) {
            if (rule.canShow(behaviours)) {
                tracker.pending.add(rule);
            }
        }
        state.timer.post(new Runnable() {
            @Override
            public void run() {
                tracker.resume();
            }
        });
    }
}
