/*
 * Checked exception DownloadTask throws when no network is connected or connecting.
 */
package com.dradatro.android.amazon.error;

public final class NoConnectionException extends Exception {
    public NoConnectionException() {
        super();
    }
}
