/*
 * Tracks lifecycle "actions" for activities and for the app start, through one process-wide
 * instance. Activity callbacks call enterAction, addEvent and leaveAction. These look up an
 * LcAction by an id built from the activity's class, its hash code and the current session
 * counter. Each open action is kept both in a map for lookup and in a vector whose last element is
 * the current action. The public constructor must run first: it sets the context, resolves the app
 * name and, when lifecycle is enabled, creates the callbacks object and registers the
 * foreground/background listeners. Capture mode gates creating actions and events, but not leaving
 * them.
 */
package com.elnetec.android.app;

import android.app.Activity;
import android.content.Context;

import com.elnetec.apm.uem.mobile.android.ActionThreadLocal;
import com.elnetec.apm.uem.mobile.android.AdkSettings;
import com.elnetec.apm.uem.mobile.android.AppFgBgStateListener;
import com.elnetec.apm.uem.mobile.android.Global;
import com.elnetec.apm.uem.mobile.android.LcAction;
import com.elnetec.apm.uem.mobile.android.UemAction;
import com.elnetec.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.elnetec.apm.uem.mobile.android.data.Session;
import com.elnetec.apm.uem.mobile.android.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/*
 * Central location to track various lifecycle information
 */
/**
 * Intended only for internal use by the
 * <code>com.elnetec.android.app</code> package. This class encapsulates the
 * various lifecycle information.
 */
public final class LcContext {

	final static String LOGTAG = Global.LOG_PREFIX
			+ LcContext.class.getSimpleName();
	/**
	 * Set by the public constructor, or lazily by getInstance when nothing has been constructed
	 * yet.
	 */
	private static LcContext theInstance = null;
	/**
	 * Set only through setAppId, and used as a fallback name when the string resource lookup in
	 * getAppName fails.
	 */
	private static String applId = null;
	/**
	 * Cached resolved name. Once it is non-null, getAppName returns it whatever the arguments. It
	 * is package-visible so AppStateTracker can log it.
	 */
	static String applName = null;
	/**
	 * Maps an activity id, or the fixed app-start key, to its open action. Entries are added and
	 * removed together with actionVector.
	 */
	private static HashMap<String, LcAction> actionMap = new HashMap<String, LcAction>();
	/**
	 * Open actions in the order they were entered, so the last element is the most recently
	 * entered action still open.
	 */
	private static Vector<LcAction> actionVector = new Vector<LcAction>();
	private static final String APPSTART_ACTION = "AppStartAction";
	/**
	 * Appended to every activity id. resetLifecycleData increments it, so ids from an earlier
	 * session no longer match map entries.
	 */
	private static AtomicLong sessionIdentifier = new AtomicLong(0);
	/**
	 * Non-null only when the constructor got a true lifecycle flag. isLifecycleInEffect tests
	 * exactly this.
	 */
	private LcCallbacks lifecycleCB = null;
	/**
	 * Starts true. When false, entering actions and adding events are skipped, but leaving still
	 * closes open actions.
	 */
	private AtomicBoolean captureMode = new AtomicBoolean(true);

	/**
	 * Used only by getInstance: there is no context and lifecycle is off, so the activity wrappers
	 * forward nothing.
	 */
	private LcContext() {
		init(null, false);
	}

	public LcContext(Context ctx, boolean lifecycleFlag) {
		init(ctx, lifecycleFlag);
		// Published as the shared instance only after init has finished.
		theInstance = this;
	}

	private void init(Context ctx, boolean lifecycleFlag) {
		AdkSettings.getInstance().setContext(ctx);
		// The id read from the assets is only a hint for resolving the name. The result is kept in
		// applName, not returned here.
		getAppName(ctx, fetchApplLabel(ctx));

		if (lifecycleFlag) {
			lifecycleCB = new LcCallbacks();
			Session.startNewSessionIfNeeded();
			// LcUtility notifies these two listeners in registration order on
			// foreground/background transitions.
			LcUtility.getInstance().registerAppStateListener(
					new AppStateTracker());
			LcUtility.getInstance().registerAppStateListener(
					new AppFgBgStateListener());
		} else {
			Utility.zlogW(LOGTAG,
					"Lifecycle data collection is NOT in effect");
		}
	}

	// Reads the application id from the runtime property file in the assets
	private String fetchApplLabel(Context context) {
		// Without a context there are no assets to read, so the result is null.
		if (context != null) {
			String applId = null;
			InputStream is = null;
			try {
				is = context.getAssets().open(
						"cpwrUEM-instr-runtime.properties");
				Properties prop = new Properties();
				prop.load(is);
				// A missing key yields null, which getAppName treats the same as no id.
				applId = prop.getProperty("cpwrUEM_startup.sApplId");
			} catch (Exception e) {
				if (Global.DEBUG) {
					Utility.zlogI(LOGTAG,
							"Failed to load ElnetecUEM runtime property file ... "
									+ e.toString());
				}
			} finally {
				// Closing happens in finally, so the stream is released even when load throws.
				// Close errors are ignored.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
			return applId;
		}

		return null;
	}

	/**
	 * Returns the application name.
	 */
	public final String getAppName(Context context, String applId) {
		String retVal;

		// The name is resolved once, and only when a context is given. Otherwise the cached name
		// is returned, which is null until something resolves it.
		if (applName == null && context != null) {

			// If 'applId' is not explicitly specified or it is a label reference
			// enclosed in Strings.xml (e.g. @string/abc), then this is not an
			// user-defined source. Fetch the application name from the
			// resources in such a case.
			if (applId == null || applId.length() <= 0) {
				// A null or empty id falls back to the string resource named "app_name".
				applId = "app_name";
			}

			CharSequence tmp;
			// Example: the id "MyShop" is used literally, while "app_name" or an id starting with
			// "@string" is looked up as a string resource in the app's package.
			if (!applId.startsWith("@string") && !"app_name".equals(applId)) {
				tmp = applId;
			} else {
				// getText throws when getIdentifier finds nothing and returns 0. That exception
				// lands in the catch below.
				try {
					tmp = context
							.getResources()
							.getText(
									context.getResources().getIdentifier(
											applId, "string",
											context.getPackageName()));
				} catch (Exception e) {
					Utility.zlogW(LOGTAG,
							"Failed to determine application name");

					// Fall back to the configured application id or the
					// name from the ApplicationInfo
					tmp = this.getAppId();
					if (tmp == null) {
						tmp = context.getApplicationInfo().name;
					}
				}
			}
			// Only a real name is cached. The placeholder is returned but not stored, so a later
			// call with a context tries again.
			if (tmp != null) {
				applName = tmp.toString();
			} else {
				tmp = "Application name not yet resolved";
			}
			retVal = tmp.toString();
		} else {
			retVal = applName;
		}
		return retVal;
	}

	public final String getAppName() {
		// With no context this never resolves anything: it returns the cached name, or null.
		return getAppName(null, null);
	}

	public final void setAppId(String theId) {
		applId = theId;
	}

	public final String getAppId() {
		return applId;
	}

	public static LcContext getInstance() {
		// Lazy creation without synchronization. The instance built here has lifecycle off.
		if (theInstance == null) {
			theInstance = new LcContext();
		}
		return theInstance;
	}

	public final boolean isLifecycleInEffect() {
		return (lifecycleCB != null);
	}
	
	public final void setCaptureMode(boolean aFlag) {
		captureMode.set(aFlag);
	}
	
	public final boolean getCaptureMode() {
		return captureMode.get();
	}

	public final LcCallbacks getActivityLcCallbacks() {
		return lifecycleCB;
	}

	/**
	 * Order matters: actions are closed and sequence numbers reset before the session counter
	 * moves, so new ids never reuse old map entries.
	 */
	public synchronized final void resetLifecycleData() {
		forceCloseActiveActions("resetLifecycle");
		Utility.resetEventSeqNum();
		sessionIdentifier.incrementAndGet();
	}
	
	public final UemAction getCurrentAction() {
		UemAction action = null;
		
		try {
			// When no action is open, lastElement throws. The exception is swallowed and null is
			// returned.
			action = actionVector.lastElement();
		} catch (Exception e) { }
		
		return action;
	}

	/**
	 * Enter "App Start" action.
	 */
	final void enterAppStartAction() {
		if (getCaptureMode()) {
			String appName = getAppName();
			String actionName = "AppStart " + appName;
			// The action is keyed under the fixed APPSTART_ACTION key rather than an activity id,
			// so updateAppStartAction and leaveAppStartAction can find it.
			LcAction action = LcAction
					.enterAction(actionName);
			action.setLcEventType(5);
			action.setApplicationName(appName);
			actionMap.put(APPSTART_ACTION, action);
			actionVector.add(action);
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, "Created app-start action " + actionName);
			}
		}
	}

	final void updateAppStartAction() {
		if (getCaptureMode()) {
			// This only moves the start time of an open app-start action. It does nothing if none
			// is open or capture is off.
			LcAction action = actionMap.get(APPSTART_ACTION);
			if (action != null) {
				action.updateStartTime();
			}
		}
	}
	
	/**
	 * Leave "App Start" action.
	 */
	final void leaveAppStartAction() {
		// Not gated by capture mode, so an app-start action entered before capture was turned off
		// still gets closed.
		LcAction action = actionMap.remove(APPSTART_ACTION);
		if (action != null) {
			action.leaveAction();
			actionVector.remove(action);
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, "Ended app-start action");
			}
		}
	}

	/**
	 * Internal method to enter an Action for a given activity state
	 * 
	 * @param activity
	 * @param state
	 */
	final void enterAction(Activity activity, LcState state) {
		if (activity != null && getCaptureMode()) {
			String id = getId(activity);
			// An existing entry means the same activity instance in the same session. For example,
			// onStart after onCreate reuses the "Display" action instead of opening a new one.
			LcAction action = actionMap.get(id);

			/*
			 * If action already exists, then assume it is only being resumed.
			 * Otherwise, create new one.
			 */
			if (action == null) {
				action = LcAction
						.enterAction(getActionName(activity, state));
				action.setActivityName(activity.getClass().getSimpleName());
				// The event type depends on the state: create gets one value, start/resume/restart
				// share another, and other states keep LcAction's default.
				switch (state) {
				case onActivityCreate:
					action.setLcEventType(6);
					break;
				case onActivityStart:
				case onActivityResume:
				case onActivityRestart:
					action.setLcEventType(26);
					break;
				default:
					break;
				}
				actionMap.put(id, action);
				actionVector.add(action);
			} else {
				logMsg(id + " action already exists", state);
			}
		}
	}

	/**
	 * Internal method to leave an Action for a given activity state
	 * 
	 * @param activity
	 * @param state
	 */
	final void leaveAction(Activity activity, LcState state) {
		if (activity != null) {
			String id = getId(activity);
			// remove returns null when the action was never entered or was already left, for
			// example after a session reset changed the activity's id.
			LcAction action = actionMap.remove(id);
			if (action != null) {
				action.leaveAction();
				actionVector.remove(action);
			} else {
				logMsg(id + " action does not exist", state);
			}
		}
	}

	/**
	 * Internal method to add an event to the Action for a given activity state
	 * 
	 * @param activity
	 * @param state
	 */
	final void addEvent(Activity activity, LcState state) {
		if (activity != null && getCaptureMode()) {
			String id = getId(activity);
			LcAction action = actionMap.get(id);
			if (action == null) {
				try {
					// Fallback to the current thread's action. If that is not an LcAction, the
					// ClassCastException is logged and action stays null.
					action = (LcAction) ActionThreadLocal.getCurrentAction();
				}
				catch (ClassCastException e) {
					logMsg("Unexpected non lifecycle action found for " + id, state);
				}
			}
			if (action != null) {
				action.addChildEvent(state.toString());
			} else {
				logMsg(id + " action not found ... event not added", state);
			}
		}
	}

	/*
	 * Internal method to generate a unique ID for an activity. It takes the
	 * class name + hash code of the activity + session identifier.
	 */
	final String getId(Activity activity) {
		// Concatenated without separators. Example: MainActivity with hash code 12345 in session 2
		// gives "MainActivity123452".
		return activity.getClass().getSimpleName() + activity.hashCode()
				+ sessionIdentifier.get();
	}

	private String getActionName(Activity activity, LcState state) {
		String name = null;
		// Example: create gives "Display MainActivity", start or resume gives "Redisplay
		// MainActivity", and restart or any other state gives the bare "MainActivity".
		if (state == LcState.onActivityCreate) {
			name = "Display ";
		} else if (state == LcState.onActivityStart || state == LcState.onActivityResume) {
			name = "Redisplay ";
		}
		if (name != null) {
			name += activity.getClass().getSimpleName();
		} else {
			name = activity.getClass().getSimpleName();
		}

		return name;
	}

	private void logMsg(String aMsg, LcState state) {
		// Formatting is skipped entirely in non-debug builds.
		if (Global.DEBUG) {
			Utility.zlogD(
					LOGTAG,
					String.format("%s ... %s", aMsg,
							state.toString()));
		}
	}

	/**
	 * Close all active actions.
	 * 
	 * @param aReason
	 */
	public final void forceCloseActiveActions(String aReason) {
		if (Global.DEBUG) {
			Utility.zlogD(
					LOGTAG,
					String.format("%s ... force closed actions due to %s",
							Thread.currentThread().getName(), 
							aReason));
		}
		// Closing is delegated to ActionThreadLocal.closeAll. The closed actions are then dropped
		// from actionMap and actionVector.
		ActionThreadLocal.closeAll();
		actionMap.clear();
		actionVector.clear();
	}
}
