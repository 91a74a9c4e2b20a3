/*
 * Base class for rules that decide, from behaviour records keyed by id, whether something may be
 * shown, and then run it with a callback. canShow always returns false in screenshot mode and
 * otherwise defers to the subclass's checkConditions.
 */
package com.dradatro.android.common.rules;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.callback.RuleCallback;

public abstract class BehaviourRule
{
    /**
     * Starts at 0 and is only read in this class.
     */
    protected long timestamp = 0;

    public BehaviourRule()
    {
        super();
    }

    public final long getTimestamp()
    {
        return this.timestamp;
    }

    public boolean canShow(LongSparseArray<Behaviour> behaviours)
    {
        return !ApplicationStatusHolder.isScreenshotMode() ? this.checkConditions(behaviours) : false;
    }

    protected abstract boolean checkConditions(LongSparseArray<Behaviour> behaviours);

    /**
     * Defaults to no ids; a subclass lists the behaviour ids its checkConditions reads.
     */
    public Long[] getRequiredBehaviours()
    {
        return new Long[0];
    }

    public boolean isPersistent()
    {
        return false;
    }

    public abstract void execute(RuleCallback callback);

    public abstract void reset();

    private static final class ApplicationStatusHolder
    {
        static boolean isScreenshotMode()
        {
            return com.dradatro.android.common.ApplicationStatus.getInstance()
                .getProjectConfiguration()
                .isScreenshotMode();
        }
    }
}
