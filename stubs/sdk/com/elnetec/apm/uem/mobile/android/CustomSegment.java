// Stand-in for the monitoring agent's CustomSegment: one named, timed event of an action.
package com.elnetec.apm.uem.mobile.android;

public class CustomSegment {
    private final String name;
    private final int type;
    protected long mEventStartTime;

    public CustomSegment(String name, int type, long parentTagId) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return mEventStartTime;
    }

    public int getLcSeqNum() {
        return 0;
    }
}
