package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dradatro.android.common.callback.RuleCallback;
import com.dradatro.android.common.rules.BehaviourRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Counts the started activities and tells the application when the first one starts (the app
 * comes to the foreground) and when the last one stops (the app goes to the background).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    /*
     * Used for one tracked activity (see ActivitySession): the behaviour rules that may show on
     * it, run one at a time while it is resumed.
     */
    private ActivityReference activity;
    volatile boolean resumed;
    final Queue<BehaviourRule> pending = new ConcurrentLinkedQueue<>();
    private final List<BehaviourRule> started = new ArrayList<>();
    private BehaviourRule current;

    public ActivityTracker() {
    }

    ActivityTracker(ActivityReference activity) {
        this.activity = activity;
    }

    /**
     * Runs the next pending rule if the activity is resumed and no rule is running. A rule that
     * showed nothing hands over to the next one; one that showed something ends the run.
     */
    void resume() {
        Activity a = activity == null ? null : activity.get();
        if (!resumed || current != null || a == null || a.isFinishing()) {
            return;
        }
        final BehaviourRule rule = pending.poll();
        if (rule == null) {
            return;
        }
        current = rule;
        started.add(rule);
        rule.execute(new RuleCallback() {
            @Override
            public void onRuleExecuted(boolean shown) {
                current = null;
                if (shown) {
                    pending.clear();
                } else {
                    resume();
                }
            }
        });
    }

    /**
     * Resets the rules run on the activity (removing what they show) and lets the activity go.
     */
    void release() {
        for (BehaviourRule rule : started) {
            rule.reset();
        }
        started.clear();
        current = null;
        activity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && activity.getApplication() instanceof BaseApplicationContract) {
            ((BaseApplicationContract) activity.getApplication()).onAppEntersForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities == 0) {
            return;
        }
        startedActivities--;
        if (startedActivities == 0 && activity.getApplication() instanceof BaseApplicationContract) {
            ((BaseApplicationContract) activity.getApplication()).onAppEntersBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
