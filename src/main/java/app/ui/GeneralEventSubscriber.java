/*
 * Follows the lifecycle of activities that implement TrackedActivity, keeping one ActivityState
 * per activity in a weak map. It registers on the default EventBus when the first tracked activity
 * is created and unregisters when the last one is destroyed. Start and stop switch each activity's
 * SyncManager on and off; resume and pause set its tracker's resumed flag; destroy releases the
 * tracker. A BehaviourEvent for a tracked activity starts a BehaviourLoadTask on the thread pool,
 * and static helpers update a stored behaviour's use count.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LongSparseArray;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.dradatro.android.common.contentProvider.behaviour.BehaviourContentProviderManager;
import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.common.rules.BehaviourRule;
import com.dradatro.android.common.util.DradatroBaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralEventSubscriber implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys do not keep an activity alive. Initial capacity is 2.
     */
    private final WeakHashMap<Activity, ActivityState> states = new WeakHashMap<>(2);

    public interface TrackedActivity {
    }

    final class ActivityState {
        Activity activity;
        ActivitySession session;
        SyncManager timer;
        /**
         * volatile makes writes to the flag visible across threads.
         */
        volatile boolean started;

        public ActivityState(Activity activity, ActivitySession session, SyncManager timer) {
            this.activity = activity;
            this.session = session;
            this.timer = timer;
            this.started = false;
        }
    }

    /**
     * Gathers the ids that every rule requires, plus behaviourId itself, and reads them in one
     * call from the behaviour content provider. Null rules load only behaviourId, and duplicate
     * ids are not removed.
     */
    static LongSparseArray loadBehaviours(Context context, long behaviourId, BehaviourRule[] rules) {
        List ids = new ArrayList<>();
        if (rules != null) {
            for (BehaviourRule rule : rules) {
                ids.addAll(Arrays.asList(rule.getRequiredBehaviours()));
            }
        }
        ids.add(Long.valueOf(behaviourId));
        return BehaviourContentProviderManager.getInstance(context).getBehaviours(ids);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (!(activity instanceof TrackedActivity)) {
            return;
        }
        // Registration happens before the first state is added. A later create for the same
        // activity finds the map non-empty and does not register twice.
        if (this.states.isEmpty()) {
            EventBus.getDefault().register(this);
        }
        ActivityState activityState;
        // An activity that already has state keeps that state rather than getting a new one.
        if (this.states.containsKey(activity)) {
            activityState = this.states.get(activity);
        } else {
            activityState = new ActivityState(activity, new ActivitySession(new ActivityReference(activity)), new SyncManager(new Handler()));
            this.states.put(activity, activityState);
        }
        new Object() {
        };
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Untracked activities have no state and are ignored here and in the other callbacks.
        ActivityState activityState = this.states.get(activity);
        if (activityState != null) {
            if (activityState.timer != null) {
                SyncManager syncManager = activityState.timer;
                syncManager.running = true;
                syncManager.sync();
            }
            activityState.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityState activityState = this.states.get(activity);
        if (activityState != null) {
            ActivityTracker tracker = activityState.session.tracker;
            tracker.resumed = true;
            tracker.resume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityState activityState = this.states.get(activity);
        if (activityState != null) {
            // Pause only clears the flag; unlike resume, it calls no tracker method.
            activityState.session.tracker.resumed = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityState activityState = this.states.get(activity);
        if (activityState != null) {
            if (activityState.timer != null) {
                // Pending work is cleared before the manager is marked as not running.
                activityState.timer.clear();
                SyncManager syncManager = activityState.timer;
                syncManager.running = false;
            }
            activityState.started = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove both returns the state and drops it from the map, so a second destroy for the
        // same activity finds nothing.
        ActivityState activityState = this.states.remove(activity);
        if (activityState != null) {
            ActivityTracker tracker = activityState.session.tracker;
            tracker.pending.clear();
            tracker.release();
            // Clearing this reference drops the link from the state back to the activity.
            activityState.activity = null;
            // Unregisters only when the last tracked activity is gone, matching the register call
            // in onActivityCreated.
            if (this.states.isEmpty()) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Delivered on the main thread, the same thread that runs the lifecycle callbacks that change
     * the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BehaviourEvent generalEvent) {
        ActivityState activityState = this.states.get(generalEvent.getActivity());
        if (activityState != null) {
            long behaviourId = generalEvent.getBehaviourId();
            BehaviourRule[] rules = generalEvent.getRules();
            // The background task gets the application context, not the activity.
            Context applicationContext = activityState.activity.getApplicationContext();
            BehaviourLoadTask task = new BehaviourLoadTask(this, activityState, behaviourId, rules, applicationContext);
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            // Loading runs on AsyncTask's shared thread pool, off the main thread, through the New
            // Relic instrumentation wrapper.
            AsyncTaskInstrumentation.executeOnExecutor(task, executor, new Void[0]);
        }
    }

    /**
     * Read-modify-write on the calling thread: the stored behaviour's count goes up by one and
     * updatedAt becomes the current wall-clock time before it is saved.
     */
    public static void recordBehaviourUse(long behaviourId) {
        BehaviourContentProviderManager instance = BehaviourContentProviderManager.getInstance(DradatroBaseApplication.getInstance());
        Behaviour behaviour = instance.getBehaviour(behaviourId);
        behaviour.count += 1L;
        behaviour.updatedAt = System.currentTimeMillis();
        instance.saveBehaviour(behaviour);
    }

    public static void preloadBehaviour(long behaviourId) {
        // Starts a RecordBehaviourTask for the id on AsyncTask's default executor.
        AsyncTaskInstrumentation.execute(new RecordBehaviourTask(behaviourId), new Void[0]);
    }
}
