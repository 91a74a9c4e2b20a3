/*
 * Binder handed to bound clients, giving direct access to the service and a way to swap its event
 * listener.
 */
package com.dradatro.android.amazon.download;

import android.os.Binder;

public final class DownloadBinder extends Binder {
    final AmazonDownload service;

    public DownloadBinder(AmazonDownload service) {
        this.service = service;
    }

    /**
     * A null listener falls back to the no-op one, and a queue update is posted so the new
     * listener can sync at once.
     */
    public final void setListener(DownloadListener listener) {
        if (listener != null) {
            this.service.listener = listener;
        } else {
            this.service.listener = this.service.noOpListener;
        }

        this.service.notifyListenerSync();
    }

    public final AmazonDownload getService() {
        return this.service;
    }
}
