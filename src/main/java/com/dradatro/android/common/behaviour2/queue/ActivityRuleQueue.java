/*
 * Rule queue bound to an Activity; rules may start only while the activity is set and not
 * finishing.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.app.Activity;

final class ActivityRuleQueue extends RuleQueue {

    private Activity activity;

    public ActivityRuleQueue(Activity activity) {
        super();

        this.activity = activity;
    }

    @Override
    protected final boolean isActive() {
        return this.activity != null && !this.activity.isFinishing() ? true : false;
    }
}
