/*
 * Holds pending rules and hands them one at a time to a background focus handler. That handler
 * checks each rule against stored behaviours and, if the rule should show, posts it to the main
 * thread. The scheduled flag keeps only one dispatch chain alive: it is set when processing starts
 * and cleared when the queue is empty, disabled or not ready, or when the host is inactive. A
 * finished rule calls onQueueUpdated to continue with the next one. Flags skip the rule list and
 * are saved directly on the focus handler.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.os.Handler;
import android.os.SystemClock;

import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.util.HandlerHolder;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

abstract class RuleQueue implements QueueCallback {

    private static final String TAG;
    /**
     * A blocking queue, because rules are added on the caller's thread, peeked on the focus thread
     * and polled on the main thread.
     */
    volatile BlockingQueue<BehaviourRule> pendingRules;
    private boolean enabled;
    private boolean ready;
    Handler mainHandler;
    private Handler focusHandler;
    /**
     * Points to this queue itself and is the callback each started rule receives.
     */
    QueueCallback listener;
    /**
     * True while a dispatch chain is running. The tasks reset it when the chain ends, so the next
     * setEnabled(true) or addRules call can start a new one.
     */
    boolean scheduled;

    static {
        TAG = RuleQueue.class.getSimpleName();
    }

    public RuleQueue() {
        super();
        this.pendingRules = new LinkedBlockingQueue<>();
        // ready starts true and nothing in this class changes it, so here processing is gated only
        // by enabled and the pending count.
        this.ready = true;
        this.enabled = false;
        this.scheduled = false;
        this.mainHandler = HandlerHolder.instance.getMainHandler();
        this.focusHandler = HandlerHolder.instance.getHandler("handlerFocusQueue");
        this.listener = this;
    }

    public final void setEnabled(boolean enabled) {
        // Disabling only flips the field. A task already posted still runs its step, and the chain
        // stops at the next processNext.
        this.enabled = enabled;
        if(enabled) {
            this.scheduleProcessing();
        }
    }

    public final void addRules(List<BehaviourRule> rules, boolean checkAndSchedule) {
        this.pendingRules.addAll(rules);
        if(checkAndSchedule) {
            this.scheduleProcessing();
        }
    }

    public final void clear() {
        this.pendingRules.clear();
        // With the list empty, processNext always ends by clearing scheduled.
        this.processNext();
    }

    @Override
    protected void finalize() {
        this.clear();
        // Removes only tasks posted with this queue as the token, which are the rule dispatch
        // tasks; flag saves are posted without a token.
        this.focusHandler.removeCallbacksAndMessages(this);
    }

    private synchronized void scheduleProcessing() {
        // Ignored if a chain is already running, so repeated addRules calls do not post duplicate
        // dispatch tasks.
        if(!this.scheduled) {
            this.scheduled = true;
            this.processNext();
        }
    }

    final synchronized void processNext() {
        if(this.ready == false || !this.enabled) {
            this.scheduled = false;
        }
        else if(this.pendingRules.size() > 0) {
            // Posting at the current uptime runs the task as soon as the focus thread is free, and
            // the token lets finalize remove it.
            this.focusHandler.postAtTime(new RuleDispatchTask(this), this, SystemClock.uptimeMillis());
        } else {
            this.scheduled = false;
        }
    }

    final void postBehaviour(long behaviourId) {
        this.focusHandler.post(new BehaviourSaveTask(this, behaviourId));
    }

    @Override
    public final void onQueueUpdated() {
        this.processNext();
    }

    /**
     * Posts/saves the given behaviour id.
     * Also called by the reporter fragments and activities.
     * @see BehaviourReporterActivity
     * @see BehaviourReporterFragment
     * @see BehaviourReporterFragmentActivity
     */
    public final void addFlag(long behaviourId) {
        this.postBehaviour(behaviourId);
    }

    /**
     * This method checks if behaviours can be shown.  For example an activity that is currently
     * finishing can not show any behaviour.
     * @return true, if there is an activity/fragment present that allows behaviours to be shown.
     */
    protected abstract boolean isActive();

}
