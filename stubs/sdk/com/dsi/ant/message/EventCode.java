// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): the
// channel event used here.
package com.dsi.ant.message;

public enum EventCode {
    RX_SEARCH_TIMEOUT
}
