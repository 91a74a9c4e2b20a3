/*
 * Keeps the latest lifecycle state per activity id, plus a listener list, in one eagerly created
 * instance. Activity callbacks report state changes to setActivityStateChange. A stop runs the
 * background check and notifies listeners if it passes, and a later start while flagged background
 * notifies them of the return to the foreground. On OS versions where the task query still covers
 * other apps, the background check first asks ActivityManager for the top running task, and falls
 * back to the recorded activity states when that is skipped, fails or returns nothing.
 */
package com.elnetec.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.elnetec.apm.uem.mobile.android.Global;
import com.elnetec.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.elnetec.apm.uem.mobile.android.intf.AppStateListener;
import com.elnetec.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Intended for internal use by <code>com.elnetec.android.app</code> package.
 * This class hosts the list of <code>AppStateListener</code>s and exposes
 * methods as necessary for the lifecycle components to track application state.
 */
public final class LcUtility {
	private final static String LOGTAG = Global.LOG_PREFIX
			+ LcUtility.class.getSimpleName();
	private final static LcUtility theInstance = new LcUtility();
	/**
	 * Keyed by LcContext.getId, so keys include the session counter. An activity's entry is
	 * removed once its stop has been handled.
	 */
	private final static Hashtable<String, LcState> activityState = new Hashtable<String, LcState>();
	/**
	 * Listeners are called in registration order, on the thread that reports the state change.
	 */
	private ArrayList<AppStateListener> appStatelisteners = new ArrayList<AppStateListener>(
			2);
	private boolean applInBg = false;
	/**
	 * Turned off permanently after the first failure of getRunningTasks, so later checks go
	 * straight to the recorded-state fallback.
	 */
	private boolean tryGetTask = true;

	private LcUtility() {
	}

	public final static LcUtility getInstance() {
		return theInstance;
	}

	/**
	 * Register for <code>AppStateListener</code> e.g. tracker instance that
	 * needs to get app fg/bg state changes.
	 * 
	 * @param aListener
	 */
	public final void registerAppStateListener(AppStateListener aListener) {
		if (appStatelisteners != null) {
			appStatelisteners.add(aListener);
		}
	}

	final void setActivityStateChange(Activity activity, LcState state) {
		if (activity != null && state != null) {
			String id = LcContext.getInstance().getId(activity);
			// Recorded before the switch, so on a stop the fallback check already sees this
			// activity as stopped.
			activityState.put(id, state);
			switch (state) {
			case onActivityStart:
				// Listeners hear about the foreground only after a recorded background transition.
				// Starting another activity while in the foreground notifies nothing.
				if (applInBg) {
					// App back in foreground ...
					for (AppStateListener tracker : appStatelisteners) {
						tracker.onAppGoesFg();
					}
					applInBg = false;
				}
				break;
			case onActivityStop:
				applInBg = isAppGoingBg(activity.getApplicationContext(),
						activity.isFinishing(), activity.isTaskRoot());
				if (applInBg) {
					// App going to background ...
					for (AppStateListener tracker : appStatelisteners) {
						tracker.onAppGoesBg();
					}
				}
				// Removed only after the background check, because that check counts this
				// activity's stopped entry.
				activityState.remove(id);
				break;
			default:
				break;
			}
		}
	}

	private boolean isAppGoingBg(Context context, boolean activityIsFinishing,
			boolean activityIsRoot) {
		boolean result = false;
		List<RunningTaskInfo> tasks = null;

		if (tryGetTask && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null) {
				try {
					// Only the topmost task is requested, which is enough to see which package is
					// in front.
					tasks = am.getRunningTasks(1);
				} catch (Exception e) {
					tryGetTask = false;
					tasks = null;
				}
			}
		}

		if (tasks != null && !tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			// A top activity from a different package means another app is in front, so this app
			// counts as background.
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				result = true;
			}
		} else {
			// Reached when the task query is skipped on this OS version, there is no
			// ActivityManager, the call failed, or it returned an empty list.
			result = isAppGoingBg(activityIsFinishing, activityIsRoot);
		}
		applInBg = result;

		return result;
	}

	private boolean isAppGoingBg(boolean isFinishing, boolean isRoot) {
		// Example: a finishing root activity that is the only recorded entry means the app is
		// exiting, so the result is true. Otherwise the app counts as background only if every
		// recorded activity is stopped; one resumed activity keeps it in the foreground.
		if ((isFinishing && isRoot) && activityState.size() <= 1) {
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, "App is exiting");
			}
		} else {
			Enumeration<LcState> elements = activityState.elements();
			while (elements.hasMoreElements()) {
				LcState state = elements.nextElement();
				if (!state.equals(LcState.onActivityStop)) {
					// Assumed to be still in foreground ...
					return false;
				}
			}
			return true;
		}

		return true;
	}
}
