/*
 * An action that enterAction tags with lifecycle type 11 and otherwise registers with its parent,
 * the thread's action list and Core in the same way as other actions. The one-argument form takes
 * its parent from the current LcContext action, and the overrides make the child list and parent
 * tag id public.
 */
package com.elnetec.apm.uem.mobile.android;

import com.elnetec.android.app.LcContext;

import java.util.Vector;

public class TestUemAction extends UemAction {
	protected TestUemAction(String actionName, long parentTagId) {
		super(actionName, parentTagId);
	}

	public static TestUemAction enterAction(String actionName) {
		LcContext lcContext = LcContext.getInstance();
		return enterAction(actionName, lcContext.getCurrentAction());
	}

	public static TestUemAction enterAction(String actionName, UemAction parentAction) {
		long parentTagId = 0;
		if (parentAction != null) {
			parentTagId = parentAction.getTagId();
		}
		TestUemAction action = new TestUemAction(actionName, parentTagId);
		// The type is set before the action is attached to its parent or reported to Core.
		action.setLcEventType(11);
		if (parentAction != null) {
			parentAction.addChildEvent(action);
		}
		ActionThreadLocal.addAction(action);
		Core.addEvent(actionName, 1, null, parentTagId, action);
		return action;
	}

	@Override
	public Vector<CustomSegment> getChildEventVector() {
		return super.getChildEventVector();
	}

	@Override
	public long getParentTagId() {
		return super.getParentTagId();
	}
}
