/*
 * Receives the cached result, the network response or the failure for a named file.
 */
package app.ui;

public abstract interface CallbackListener
{
    public abstract void onCached(String file, ApiResponse response);

    public abstract void onError(String file, Exception exception);

    public abstract void onResponse(String file, ApiResponse response);
}
