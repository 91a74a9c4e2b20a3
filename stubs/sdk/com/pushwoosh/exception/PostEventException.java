// Stand-in for the Pushwoosh push SDK's PostEventException.
package com.pushwoosh.exception;

public class PostEventException extends PushwooshException {
    public PostEventException(String message) {
        super(message);
    }
}
