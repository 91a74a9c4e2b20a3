// Stand-in for the monitoring agent's UemAction: a named action with child events that is entered
// and left; it keeps its children and reports nothing.
package com.elnetec.apm.uem.mobile.android;

import com.elnetec.apm.uem.mobile.android.data.Session;

import java.util.Vector;

public class UemAction extends CustomSegment {
    private final long parentTagId;
    private final Vector<CustomSegment> children = new Vector<CustomSegment>();
    private int lcEventType;
    protected int eventSeqNum;
    protected Session session = Session.currentSession();

    protected UemAction(String actionName, long parentTagId) {
        super(actionName, 1, parentTagId);
        this.parentTagId = parentTagId;
    }

    public long getTagId() {
        return 0;
    }

    protected long getParentTagId() {
        return parentTagId;
    }

    public void addChildEvent(CustomSegment child) {
        children.add(child);
    }

    protected Vector<CustomSegment> getChildEventVector() {
        return children;
    }

    public void setLcEventType(int type) {
        lcEventType = type;
    }

    public int getLcEventType() {
        return lcEventType;
    }

    public void updateStartTime() {
    }

    protected StringBuffer createEventData() {
        return new StringBuffer();
    }

    protected int getPreconditions() {
        return -1;
    }

    public int leaveAction() {
        return 0;
    }
}
