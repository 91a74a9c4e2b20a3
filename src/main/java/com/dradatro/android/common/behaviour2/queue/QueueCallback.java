/*
 * Callback a running rule uses to tell its queue to continue with the next rule.
 */
package com.dradatro.android.common.behaviour2.queue;

public interface QueueCallback {

    /**
     * Called when the processing of a queue is done and processing of the next
     * item in the queue can be started.
     */
    void onQueueUpdated();
}
