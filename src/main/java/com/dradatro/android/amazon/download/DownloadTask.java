/*
 * Downloads a single queued file per run. onPreExecute, on the main thread, updates the count,
 * marks the service busy and takes the queue's head. doInBackground checks connectivity, downloads
 * to a temporary file, renames it and unpacks zips. onPostExecute clears the current file and
 * either starts the next task or ends the batch. A file-level failure skips only that file, while
 * missing space, no network or any unexpected error abandons the whole batch.
 */
package com.dradatro.android.amazon.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.dradatro.android.amazon.error.DownloadFailedException;
import com.dradatro.android.amazon.error.NoConnectionException;
import com.dradatro.android.amazon.exceptions.NotEnoughDiskSpaceException;
import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.amazon.files.ZipDownloadFile;
import com.dradatro.android.amazon.files.ZipUnpacker;

import java.io.File;
import java.util.concurrent.CancellationException;

final class DownloadTask extends AsyncTask<Void, Void, Void> {
    final AmazonDownload service;

    DownloadTask(AmazonDownload service) {
        this.service = service;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return performDownload();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Clearing downloading before startTask is required, since startTask does nothing while it
        // is set.
        this.service.downloader.currentFile = null;
        this.service.downloading = false;

        if (this.service.pendingFiles != null && this.service.pendingFiles.size() > 0) {
            this.service.startTask();
        } else {
            if (this.service.notification != null) {
                // A batch with no completed file is shown as failed, otherwise as complete.
                if (this.service.completedCount == 0) {
                    this.service.notification.fail(null);
                } else {
                    this.service.notification.complete();
                }
            }

            // Per-batch state is reset so the next batch counts from zero and shows its
            // notification again.
            this.service.completedCount = 0;
            this.service.notificationShown = false;
            this.service.listener.onBatchFinished();

            this.service.stopServiceLater();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Counting runs before the poll, so the file about to start is still in the queue and
        // counted once; 0 completed and 3 queued give 1 of 3.
        this.service.updateNotificationCount();
        this.service.downloading = true;
        this.service.downloader.currentFile = this.service.pendingFiles.poll();
    }

    private Void performDownload() {
        // With an empty queue the poll yields null and the task does nothing.
        if (this.service.downloader.currentFile != null) {
            final DownloadFile downloadFile = this.service.downloader.currentFile;
            try {
                final ConnectivityManager connectivityManager =
                        (ConnectivityManager) this.service.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // A network that is still connecting counts as connected.
                final boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();

                if (!isConnected) {
                    throw new NoConnectionException();
                }

                // The object is written to the local path plus .tmp and renamed to the final name
                // only after download returns, so an interrupted transfer never occupies the final
                // path.
                final File tempFile = new File(downloadFile.getLocalUri().toString() + ".tmp");
                final File file = new File(downloadFile.getLocalUri().toString());
                this.service.downloader.download(tempFile, downloadFile);

                if (tempFile.renameTo(file)) {
                    // A ZipDownloadFile unpacks itself, and any failure there becomes a file-level
                    // failure. Other files are unpacked beside the download only when mustUnzip
                    // says so.
                    if (downloadFile instanceof ZipDownloadFile) {
                        try {
                            ((ZipDownloadFile) downloadFile).extract();

                            downloadFile.updateUris();
                            this.service.handler.post(new FileFinishedRunnable(this.service, downloadFile));
                        } catch (Exception e) {
                            throw new DownloadFailedException();
                        }
                    } else {
                        if (downloadFile.mustUnzip()) {
                            ZipUnpacker.unzip(file.getParent(), file.getName());
                        }

                        downloadFile.updateUris();
                        this.service.handler.post(new FileFinishedRunnable(this.service, downloadFile));
                    }

                    // Only successfully renamed files are counted; onPostExecute uses this count
                    // to choose between complete and fail.
                    this.service.completedCount++;
                    this.service.updateNotificationCount();
                } else {
                    // A failed rename discards the temporary file and skips this file only.
                    tempFile.delete();
                    throw new DownloadFailedException();
                }
            } catch (NotEnoughDiskSpaceException e) {
                // Batch-level failure: the current and queued files move to finishedFiles, and the
                // listener is told directly on this worker thread. The queue is then emptied so
                // that onPostExecute ends the batch.
                this.service.finishedFiles.addAll(this.service.collectCurrentAndPending());
                this.service.listener.onBatchFailed(e);
                this.service.pendingFiles.clear();

                if (this.service.notification != null) {
                    this.service.notification.fail(e);
                }

                this.service.stopServiceLater();
                e.printStackTrace();
            } catch (NoConnectionException e) {
                this.service.finishedFiles.addAll(this.service.collectCurrentAndPending());
                this.service.listener.onBatchFailed(e);
                this.service.pendingFiles.clear();

                if (this.service.notification != null) {
                    this.service.notification.fail(e);
                }

                this.service.stopServiceLater();
                e.printStackTrace();
            } catch (DownloadFailedException e) {
                e.printStackTrace();

                // The batch goes on: the file is reported as skipped and the queue is left as it
                // is.
                this.service.onFileFailedAndSkipped(this.service.downloader.currentFile);
            } catch (CancellationException e) {
                // cancelled downloads are neither reported nor retried
            } catch (Exception e) {
                // Any other error is handled the same way as missing space or no network.
                this.service.finishedFiles.addAll(this.service.collectCurrentAndPending());
                this.service.listener.onBatchFailed(e);
                this.service.pendingFiles.clear();

                if (this.service.notification != null) {
                    this.service.notification.fail(e);
                }

                this.service.stopServiceLater();
                e.printStackTrace();
            }
        }

        return null;
    }
}
