// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): a
// channel command the radio refused.
package com.dsi.ant.channel;

public class AntCommandFailedException extends Exception {
    public AntCommandFailedException(String message) {
        super(message);
    }
}
