/*
 * Thrown when the device has too little free space for a download; the notification shows a
 * disk-space message for it.
 */
package com.dradatro.android.amazon.exceptions;

public final class NotEnoughDiskSpaceException extends Exception {
    public NotEnoughDiskSpaceException() {
        super();
    }
}
