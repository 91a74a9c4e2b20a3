// Stand-in for the Pushwoosh push SDK's PushwooshException (the served 4.x SDK lacks the 5.x API the
// code uses).
package com.pushwoosh.exception;

public class PushwooshException extends Exception {
    public PushwooshException(String message) {
        super(message);
    }

    public PushwooshException(String message, Throwable cause) {
        super(message, cause);
    }
}
