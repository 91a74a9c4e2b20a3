/*
 * Tracks whether the app is in the foreground by counting started activities in a lazily created
 * shared AppSessionTracker, but only while ProjectConfiguration allows start/close events. When
 * the count falls to zero, a delayed message 0 is queued on closeHandler. A later start removes
 * that message, clears closed, and calls onAppReopened first if closed was already set.
 */
package app.ui;

import android.app.Activity;

import com.dradatro.android.common.ProjectConfiguration;

public final class AppStartCloseListener implements ActivityLifecycleListener
{
	@Override
	public void onCreated(final Activity activity)
	{
	}

	@Override
	public void onStarted(final Activity activity)
	{
		if (ProjectConfiguration.getInstance().allowAppStartCloseEvents())
		{
			if (AppSessionTracker.instance == null)
			{
				AppSessionTracker.instance = new AppSessionTracker();
			}
			AppSessionTracker tracker = AppSessionTracker.instance;
			// Each start raises the count, and each stop in onStopped lowers it, so two visible
			// activities give 2.
			tracker.startedActivityCount++;
			if (tracker.closed)
			{
				tracker.listener.onAppReopened();
			}
			// Dropping the pending message 0 means a switch between activities, which stops one
			// and starts another, does not count as a close.
			tracker.closeHandler.removeMessages(0);
			tracker.lastStoppedActivity = null;
			tracker.closed = false;
		}
	}

	@Override
	public void onResumed(final Activity activity)
	{
	}

	@Override
	public void onPaused(final Activity activity)
	{
	}

	@Override
	public void onStopped(final Activity activity)
	{
		if (ProjectConfiguration.getInstance().allowAppStartCloseEvents())
		{
			if (AppSessionTracker.instance == null)
			{
				AppSessionTracker.instance = new AppSessionTracker();
			}
			AppSessionTracker tracker = AppSessionTracker.instance;
			tracker.startedActivityCount--;
			// Testing <= 0 also schedules the close when stops outnumber starts and the count
			// drops below zero.
			if (tracker.startedActivityCount <= 0)
			{
				// cancelled again in onStarted if another activity starts within 3 seconds
				tracker.lastStoppedActivity = activity;
				// Removing the pending message before queuing a new one keeps only one delayed
				// close pending, timed from the latest stop.
				tracker.closeHandler.removeMessages(0);
				tracker.closeHandler.sendEmptyMessageDelayed(0, 3000L);
			}
		}
	}

	@Override
	public void onDestroyed(final Activity activity)
	{
	}
}
