// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): the
// channel type used here.
package com.dsi.ant.message;

public enum ChannelType {
    BIDIRECTIONAL_SLAVE
}
