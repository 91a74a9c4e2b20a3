/*
 * Base for sync tasks that a coordinator configures with a callback and then starts. shouldRun
 * skips the task in screenshot mode and otherwise defers to the subclass's runInternal check.
 */
package app.ui;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ProjectConfiguration;

public abstract class AbstractSyncTask
{
    protected long timestamp = 0;

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean shouldRun(LongSparseArray<Session> failedIds)
    {
        // Short-circuit: runInternal is not called at all while screenshot mode is on.
        return !ProjectConfiguration.getInstance().isScreenshotMode() && runInternal(failedIds);
    }

    public abstract boolean runInternal(LongSparseArray<Session> failedIds);

    /**
     * Returns an empty array unless a subclass overrides it.
     */
    public Long[] getDependencyIds()
    {
        return new Long[]{};
    }

    public abstract void start();

    public abstract void configure(SyncCoordinator.SyncCallback syncCallback);
}
