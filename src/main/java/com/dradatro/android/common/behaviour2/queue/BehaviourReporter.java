/*
 * Thin facade over a RuleQueue, created per Activity or Fragment through the static factories.
 * Each factory picks the queue type whose isActive check fits the host. Rules added here are
 * scheduled at once, and flags are saved as behaviour records. setEnabled is called by the reporter
 * base classes in this package and by activities that report through a reporter of their own.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dradatro.android.common.behaviour2.rules.BehaviourRule;

import java.util.Arrays;

public final class BehaviourReporter {

    private static Object lock;
    private RuleQueue queue;

    static {
        BehaviourReporter.lock = new Object();
    }

    public static BehaviourReporter forActivity(Activity activity) {
        return new BehaviourReporter(new ActivityRuleQueue(activity));
    }

    public static BehaviourReporter forFragment(Fragment fragment) {
        return new BehaviourReporter(new FragmentRuleQueue(fragment));
    }

    private BehaviourReporter(RuleQueue queue) {
        super();
        this.queue = queue;
    }

    public final void addRules(BehaviourRule... rules) {
        // A null varargs array is ignored; an empty one still triggers a scheduling pass.
        if(rules != null) {
            this.queue.addRules(Arrays.asList(rules), true);
        }
    }

    public final void addBehaviourFlag(long behaviourId) {
        this.queue.addFlag(behaviourId);
    }

    public final void clear() {
        this.queue.clear();
    }

    public final void setEnabled(boolean enabled) {
        this.queue.setEnabled(enabled);
    }
}
