// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): reads
// the event code of a channel event (content byte 2; 0x01 is a receive search timeout, the only
// event named here).
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.ipc.AntMessageParcel;

public final class ChannelEventMessage {
    private final EventCode eventCode;

    public ChannelEventMessage(AntMessageParcel parcel) {
        eventCode = parcel.getMessageContent()[2] == 0x01 ? EventCode.RX_SEARCH_TIMEOUT : null;
    }

    public EventCode getEventCode() {
        return eventCode;
    }
}
