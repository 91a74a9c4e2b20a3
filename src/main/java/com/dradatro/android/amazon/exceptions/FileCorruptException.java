/*
 * Thrown when a downloaded file cannot be moved into place or unpacked; the file is queued again.
 */
package com.dradatro.android.amazon.exceptions;

public final class FileCorruptException extends Exception {
    public FileCorruptException() {
        super();
    }
}
