// Stand-in for the Emarsys core SDK's SerializationException (com.emarsys, not served by any
// registry): a stored request could not be turned into or read back from bytes.
package com.emarsys.core.util.serialization;

public class SerializationException extends Exception {
    public SerializationException(Throwable cause) {
        super(cause);
    }

    public SerializationException(String message) {
        super(message);
    }
}
