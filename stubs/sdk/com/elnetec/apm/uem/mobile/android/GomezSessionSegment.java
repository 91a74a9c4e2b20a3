// Stand-in for the monitoring agent's GomezSessionSegment: builds the end-of-session event.
package com.elnetec.apm.uem.mobile.android;

public final class GomezSessionSegment {
    public static CustomSegment createEndSessionEvent(long sessionDuration) {
        return new CustomSegment("EndSession", 0, 0);
    }
}
