/*
 * Thrown when no network is connected or connecting at the start of a download.
 */
package com.dradatro.android.amazon.exceptions;

public final class NoInternetException extends Exception {
    public NoInternetException() {
        super();
    }
}
