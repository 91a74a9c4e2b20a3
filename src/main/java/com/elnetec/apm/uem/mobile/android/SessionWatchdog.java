/*
 * Ends idle sessions. A singleton Timer runs a Task every watchdogInterval that compares the time
 * since lastActivityTime, refreshed by updateSessionActivity, with sessionIdleTimeout. On timeout
 * the Task ends the session, asks Core for a new one and sets lastActivityTime to 0; while the
 * watchdog is running, later runs then start a new Session. endSession sends the end event and
 * flushes events once per session id, tracked in a small shared set. rest cancels the timer and
 * drops the singleton, so getInstance builds a new one.
 */
package com.elnetec.apm.uem.mobile.android;

import com.elnetec.apm.uem.mobile.android.data.Session;
import com.elnetec.apm.uem.mobile.android.util.Utility;

import java.util.Collections;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class SessionWatchdog extends Timer {
	static final String		TAG						= Global.LOG_PREFIX + SessionWatchdog.class.getSimpleName();
	private static SessionWatchdog theInstance 				= new SessionWatchdog();
	/**
	 * Read only when watch schedules the Task, so the period is fixed from then on.
	 */
	private static long			watchdogInterval		= 30 * 1000;		// Default check interval is 30 sec
	private static final long	ONE_MINUTE				= 60 * 1000;
	/**
	 * A session ends only when the idle gap strictly exceeds this; with the default, 300001 ms of
	 * idleness ends it and 300000 does not.
	 */
	static long					sessionIdleTimeout		= 5 * ONE_MINUTE;	// Default timeout is 5 min
	/**
	 * Eviction happens only when the set already holds more than this, so it keeps at most 6 ids.
	 */
	private final static int	COMPLETED_SESSION_HASH_MAX = 5;
	static CompletedSessions	completedSessions = new SessionWatchdog.CompletedSessions();

	long			sessionId			= 1L;
	/**
	 * Zero is a sentinel the Task tests for, meaning the timed-out session has ended and a new one
	 * is due.
	 */
	AtomicLong		lastActivityTime	= new AtomicLong(System.currentTimeMillis());
	/**
	 * Keeps watch from scheduling a second Task while one is active.
	 */
	AtomicBoolean	taskRunning			= new AtomicBoolean(false);

	private SessionWatchdog() {
		// Do not need to do anything here
	}

	/**
	 * Schedules the Task on the static theInstance with no initial delay, so the first check runs
	 * immediately.
	 */
	protected void watch() {
		if (!taskRunning.get()) {
			if (Global.DEBUG) {
				Utility.zlogD(TAG, "Starting session watchdog with an interval of " + watchdogInterval);
				Utility.zlogD(TAG, "Session timeout set to " + sessionIdleTimeout);
			}

			TimerTask sessionWatchdogTask = new Task(this);
			theInstance.schedule(sessionWatchdogTask, 0, watchdogInterval);

			taskRunning.set(true);
		} else {
			if (Global.DEBUG) {
				Utility.zlogD(TAG, "Session watchdog is already running.");
			}
		}
	}

	protected void rest() {
		if (Global.DEBUG) {
			Utility.zlogD(TAG, "Telling session watchdog to rest.");
		}

		// A cancelled Timer cannot accept new tasks, so the singleton is dropped and must be
		// rebuilt through getInstance before watching again.
		theInstance.cancel();
		theInstance.purge();
		theInstance = null;

		taskRunning.set(false);
	}

	protected static SessionWatchdog getInstance() {
		if (theInstance == null) {
			theInstance = new SessionWatchdog();
		}

		return theInstance;
	}

	protected void updateSessionActivity() {
		lastActivityTime.set(System.currentTimeMillis());
	}

	protected void endThisSession() {
		endSession(sessionId, Session.currentSession().getRunningTime());
	}

	/**
	 * Repeat calls for an id already in completedSessions do nothing, so the end event and the
	 * flush happen once per id while that id is kept.
	 */
	protected void endSession(Long sessionId, long sessionDuration) {
		// Only send the message if it hasn't been sent before
		if (!isCompletedSession(sessionId)) {
			addCompletedSession(sessionId);
			Core.saveSegment(GomezSessionSegment.createEndSessionEvent(sessionDuration));
			ElnetecUEM.flushEvents();
		}
	}

	protected boolean isCompletedSession(Long sessionId) {
		return completedSessions.contains(sessionId);
	}

	protected void addCompletedSession(Long sessionId) {
		completedSessions.add(sessionId);
	}

	/**
	 * Writes to the current singleton, whose sessionId both endThisSession and the Task read.
	 */
	protected void setSessionId(long sessionId) {
		theInstance.sessionId = sessionId;
	}

	static class CompletedSessions extends HashSet<Long> {
		private static final long	serialVersionUID	= 1L;

		@Override
		public boolean add(Long sessionId) {
			// Evicts the smallest id; for example, with ids 1 to 6 stored, adding 7 removes 1
			// first.
			if (SessionWatchdog.completedSessions.size() > COMPLETED_SESSION_HASH_MAX) {
				// Remove the oldest completed session
				SessionWatchdog.completedSessions.remove(Collections.min(SessionWatchdog.completedSessions));
			}
			
			return super.add(sessionId);
		}
	}

	static class Task extends TimerTask {
		final SessionWatchdog watchdog;

		Task(SessionWatchdog wd) {
			this.watchdog = wd;
		}

		@Override
		public void run() {
			// A positive value means activity is being tracked, so the idle gap is checked against
			// the limit.
			if (watchdog.lastActivityTime.get() > 0) {
				if (Global.DEBUG) {
					Utility.zlogD(SessionWatchdog.TAG, String.format("App has been idle for %s ms", System.currentTimeMillis() - watchdog.lastActivityTime.get()));
				}

				if ((System.currentTimeMillis() - watchdog.lastActivityTime.get()) > SessionWatchdog.sessionIdleTimeout) {
					if (Global.DEBUG) {
						Utility.zlogD(SessionWatchdog.TAG, "Previous session timed out due to inactivity.");
					}

					// Duration runs up to the last activity, not to now, so the idle tail is left
					// out; for example, a start of 1000 and last activity at 61000 give 60000 ms.
					long sessionDuration = watchdog.lastActivityTime.get() - Session.currentSession().getStartTime();
					Utility.zlogD(SessionWatchdog.TAG, String.format("Previous session duration: %s ms", sessionDuration));
					watchdog.endSession(watchdog.sessionId, sessionDuration);
					Core.startNewSession(true);
					// Setting 0 makes the next run take the branch that starts a new Session.
					watchdog.lastActivityTime.set(0L);
				}

				// The previous session was ended; start a new one while the watchdog runs
			} else if (watchdog.lastActivityTime.get() == 0L) {
				if (watchdog.taskRunning.get()) {
					Session.startNewSession();
				}
			}

		}
	}
}
