package com.dradatro.android.common.callback;

/**
 * Told by a behaviour rule when it has run, so the next rule can follow.
 */
public interface RuleCallback {

    /** The rule has run; shown tells whether it showed something. */
    void onRuleExecuted(boolean shown);
}
