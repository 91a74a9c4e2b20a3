// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): the
// search timeouts used here.
package com.dsi.ant.message;

public enum LowPrioritySearchTimeout {
    TWO_AND_A_HALF_SECONDS, FIVE_SECONDS, SEVEN_AND_A_HALF_SECONDS, TEN_SECONDS
}
