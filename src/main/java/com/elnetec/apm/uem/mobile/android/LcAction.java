/*
 * Records one activity lifecycle action. enterAction creates it, links it under an optional
 * parent, and registers it with the thread's action list and with Core. While the action is open,
 * lifecycle callbacks arrive as child segments. leaveAction first runs processFormEvents, which
 * copies the start time and sequence number of the create, start, resume and post-resume children
 * into this action's fields and fills any gaps with the session running time or a fresh sequence
 * number. createEventData then writes those fields as a brace-delimited, pipe-separated record
 * whose content depends on the lifecycle event type.
 */
package com.elnetec.apm.uem.mobile.android;

import com.elnetec.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.elnetec.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LcAction extends UemAction {
	private final static String	LOGTAG				= Global.LOG_PREFIX + LcAction.class.getSimpleName();
	protected String			activityName		= "unknown";
	protected String			applicationName		= "unknown";
	/**
	 * The timestamps stay -1 until processFormEvents fills them; -1 is the "not seen" marker it
	 * tests for.
	 */
	private long				onCreateTime		= -1;
	private long				onStartTime			= -1;
	private long				onResumeTime		= -1;
	/**
	 * Sequence numbers also start at -1, and processFormEvents replaces any value of 1 or less.
	 */
	private int					onCreateSequenceNumber	= -1;
	private int					onStartSequenceNumber   = -1;
	private int					onResumeSequenceNumber  = -1;
	private int					onPostResumeSequenceNumber = -1;

	protected LcAction(String actionName, long parentTagId) {
		super(actionName, parentTagId);
	}

	/**
	 * Opens a top-level action, so its parent tag id is 0.
	 */
	public static LcAction enterAction(String actionName) {
		return enterAction(actionName, null);
	}

	/**
	 * The parent tag id is read before construction so the new action records it. The parent then
	 * gets the action in its child list, and only after that is the action pushed to this thread's
	 * action list and reported to Core.
	 */
	public static LcAction enterAction(String actionName, UemAction parentAction) {
		long parentTagId = 0;
		if (parentAction != null) {
			parentTagId = parentAction.getTagId();
		}
		LcAction action = new LcAction(actionName, parentTagId);
		if (parentAction != null) {
			parentAction.addChildEvent(action);
		}
		ActionThreadLocal.addAction(action);
		Core.addEvent(actionName, 1, null, parentTagId, action);
		return action;
	}

	/**
	 * Wraps the name in a CustomSegment of type 120 whose parent is this action's tag id, attaches
	 * it, and always returns 2.
	 */
	public int addChildEvent(final String childActionName) {
		addChildEvent(new CustomSegment(childActionName, 120, getTagId()));
		return 2;
	}

	@Override
	protected StringBuffer createEventData() {
		StringBuffer sb = new StringBuffer("{o:a");
		sb.append("|vv:1");
		sb.append("|a:").append(this.getName());

		switch (this.getLcEventType()) {
			// Type 5 writes begin 0, the application name and a duration measured from
			// mEventStartTime; for example, a start of 1200 with a running time of 1500 gives
			// c:300.
			case 5:
				sb.append("|b:0");
				sb.append("|q3:").append(this.getApplicationName());
				sb.append("|s1:").append(this.getLcSeqNum());
				sb.append("|c:").append((session.getRunningTime() - this.mEventStartTime));
				break;
			// Type 6 writes the create and start times plus the create, start and post-resume
			// sequence numbers; here c is the raw running time, not a difference.
			case 6:
				sb.append("|b:").append(this.getStartTime());
				sb.append("|q3:").append(this.getActivityName());
				sb.append("|t1:").append(this.getOnCreateTime());
				sb.append("|t2:").append(this.getOnStartTime());
				sb.append("|s1:").append(getOnCreateSequenceNumber());
				sb.append("|s2:").append(getOnStartSequenceNumber());
				sb.append("|s3:").append(this.getOnPostResumeSequenceNumber());
				sb.append("|c:").append(session.getRunningTime());
				break;
			// Type 26 leaves out the create values and moves start into t1/s1. Any other type
			// writes no block, so the name is followed directly by e and r.
			case 26:
				sb.append("|b:").append(this.getStartTime());
				sb.append("|q3:").append(this.getActivityName());
				sb.append("|t1:").append(this.getOnStartTime());
				sb.append("|s1:").append(getOnStartSequenceNumber());
				sb.append("|s2:").append(this.getOnPostResumeSequenceNumber());
				sb.append("|c:").append(session.getRunningTime());
		}

		sb.append("|e:").append(this.getType());
		sb.append("|r:").append(this.getLcEventType());

		// Premium records carry this action's tag id, its parent's tag id and the calling thread's
		// id. Other records carry the event sequence number and the current wall-clock time
		// instead.
		if (Core.isPremium()) {
			sb.append("|y:").append(this.getTagId());
			sb.append("|z:").append(this.getParentTagId());
			sb.append("|o:").append(Thread.currentThread().getId());
		} else {
			sb.append("|d:").append(this.eventSeqNum);
			sb.append("|t:").append(System.currentTimeMillis());
		}

		sb.append("}");

		return sb;
	}

	@Override
	public String toString() {
		return createEventData().toString();
	}

	@Override
	protected Vector<CustomSegment> getChildEventVector() {
		return super.getChildEventVector();
	}

	@Override
	public int leaveAction() {
		processFormEvents();  // Find ONCREATE/ONSTART events

		return super.leaveAction();
	}

	protected void processFormEvents() {

		// Copies the child list so the loop walks a snapshot rather than the live vector.
		Vector<CustomSegment> children = new Vector<CustomSegment>(getChildEventVector());
		// Only these four LcState values are mapped; any other state a child name parses to is
		// skipped.
		List<LcState> states = new ArrayList<LcState>();
		Map<LcState, CustomSegment> stateMap = new HashMap<LcState, CustomSegment>();

		states.add(LcState.onActivityCreate);
		states.add(LcState.onActivityStart);
		states.add(LcState.onActivityResume);
		states.add(LcState.onActivityPostResume);

		if (Global.DEBUG) {
			Utility.zlogD(LOGTAG, "Children of action " + getName());
		}

		LcState state;
		for (CustomSegment child : children) {
			state = null;
			if (Global.DEBUG) {
				Utility.zlogD(LOGTAG, "\t\t" + child.toString());
			}
			try {
				// A child name must match an LcState constant exactly; valueOf throws for anything
				// else, which leaves state null and skips the child.
				state = LcState.valueOf(child.getName());
			}
			catch (IllegalArgumentException e) {
				// Nothing to do; ignore and move on
			}

			if ((state != null) && states.contains(state)) {
				if (Global.DEBUG) {
					Utility.zlogD(LOGTAG, String.format("\t\tMap event %s => %s", child.getName(), child.toString()));
				}
				// When several children share a state, each later one overwrites the earlier, so
				// the last in the vector wins.
				stateMap.put(state, child);
			}
		}

		// HashMap iteration order does not matter here because each state writes its own separate
		// fields.
		for (Map.Entry<LcState, CustomSegment> entry : stateMap.entrySet()) {
			long timestamp = entry.getValue().getStartTime();
			int seqNum = entry.getValue().getLcSeqNum();

			switch (entry.getKey()) {
				case onActivityCreate:
					setOnCreateTime(timestamp);
					setOnCreateSequenceNumber(seqNum);
					break;
				case onActivityStart:
					setOnStartTime(timestamp);
					setOnStartSequenceNumber(seqNum);
					break;
				case onActivityResume:
					setOnResumeTime(timestamp);
					setOnResumeSequenceNumber(seqNum);
					break;
				case onActivityPostResume:
					// Post-resume stores only a sequence number; this class has no post-resume
					// timestamp field.
					setOnPostResumeSequenceNumber(seqNum);
					break;
			}
		}

		// If no start child was seen but a resume child was, start borrows the resume values; for
		// example, a resume at 850 with seq 7 gives onStartTime 850 and onStartSequenceNumber 7.
		if ((this.getOnStartTime() == -1) && (this.getOnResumeTime() != -1)) {
			setOnStartTime(this.getOnResumeTime());
			setOnStartSequenceNumber(this.getOnResumeSequenceNumber());
		}

		// Any time still missing falls back to the session's current running time, and any
		// sequence number of 1 or less is replaced with one from Utility.getEventSeqNum.
		if (this.getOnCreateTime() <= -1)
			setOnCreateTime(session.getRunningTime());
		if (this.getOnCreateSequenceNumber() <= 1)
			setOnCreateSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnStartTime() <= -1)
			setOnStartTime(session.getRunningTime());
		if (this.getOnStartSequenceNumber() <= 1)
			setOnStartSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnResumeTime() <= -1)
			setOnResumeTime(session.getRunningTime());
		if (this.getOnResumeSequenceNumber() <= 1)
			setOnResumeSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnPostResumeSequenceNumber() <= 1)
			setOnPostResumeSequenceNumber(Utility.getEventSeqNum());
	}

	@Override
	protected int getPreconditions() {
		int PRE_CONDITIONS;

		if (Core.shouldCollectLcData()) {
			PRE_CONDITIONS = 2;
		} else {
			PRE_CONDITIONS = -1;
		}

		return PRE_CONDITIONS;
	}

	private long getOnCreateTime() {
		return onCreateTime;
	}

	protected void setOnCreateTime(long onCreateTime) {
		this.onCreateTime = onCreateTime;
	}

	private long getOnStartTime() {
		return onStartTime;
	}

	private void setOnStartTime(long onStartTime) {
		this.onStartTime = onStartTime;
	}

	private int getOnCreateSequenceNumber() {
		return onCreateSequenceNumber;
	}

	protected void setOnCreateSequenceNumber(int onCreateSeqNum) {
		onCreateSequenceNumber = onCreateSeqNum;
	}

	private int getOnStartSequenceNumber() {
		return onStartSequenceNumber;
	}

	private void setOnStartSequenceNumber(int onStartSeqNum) {
		onStartSequenceNumber = onStartSeqNum;
	}

	private int getOnPostResumeSequenceNumber() {
		return onPostResumeSequenceNumber;
	}

	private void setOnPostResumeSequenceNumber(int onPostResumeSeqNum) {
		onPostResumeSequenceNumber = onPostResumeSeqNum;
	}

	/**
	 * Types 6 and 26 write this value, so if it is never set the record carries "unknown".
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	private String getActivityName() {
		return activityName;
	}

	/**
	 * Only type 5 records use the application name.
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	private String getApplicationName() {
		return applicationName;
	}

	private long getOnResumeTime() {
		return onResumeTime;
	}

	protected void setOnResumeTime(long onResumeTime) {
		this.onResumeTime = onResumeTime;
	}
	private int getOnResumeSequenceNumber() {
		return onResumeSequenceNumber;
	}

	protected void setOnResumeSequenceNumber(int onResumeSeqNum) {
		onResumeSequenceNumber = onResumeSeqNum;
	}
}
