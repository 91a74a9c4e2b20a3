// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): the
// message types used here.
package com.dsi.ant.message.fromant;

public enum MessageFromAntType {
    BROADCAST_DATA, ACKNOWLEDGED_DATA, CHANNEL_EVENT
}
