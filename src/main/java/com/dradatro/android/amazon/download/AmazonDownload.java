/*
 * Runs an Android service, both started and bound, that downloads a queue of files one at a time.
 * Start intents carry credentials, notification settings and an optional file list, which
 * enqueueDownloads filters into pendingDownloads. startNextDownload launches a FileDownloadTask:
 * onPreExecute polls the queue head into downloader.currentFile, doInBackground downloads it to a
 * .tmp file and renames it, and onPostExecute either starts the next file or ends the batch. The
 * Downloader reports back through the DownloadCallback methods, which update the notification and
 * post runnables to the main-thread handler, while the key of the file in progress is mirrored in
 * shared preferences.
 */
package com.dradatro.android.amazon.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.dradatro.android.amazon.exceptions.FileCorruptException;
import com.dradatro.android.amazon.exceptions.NoInternetException;
import com.dradatro.android.amazon.exceptions.NotEnoughDiskSpaceException;
import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.amazon.files.ZipDownloadFile;
import com.dradatro.android.amazon.notification.ProgressBarNotification;
import com.dradatro.android.voicefeedback.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.ui.DownloadAddedRunnable;
import app.ui.DownloadFinishedRunnable;
import app.ui.DownloadListener;
import app.ui.DownloadProgressRunnable;
import app.ui.DownloadStartedRunnable;
import app.ui.Downloader;
import app.ui.DownloaderImpl;
import app.ui.FileUtils;
import app.ui.Logger;
import app.ui.NextDownloadRunnable;
import app.ui.NoOpListener;
import app.ui.TaskStartedRunnable;

/**
 * Implements DownloadCallback so that the Downloader wired up in onCreate reports added, started
 * and progressing files back here. The main thread and the background task share the fields below,
 * which is why isDownloading and listener are volatile.
 */
public class AmazonDownload extends Service implements Downloader.DownloadCallback {

    /**
     * Set once the notification is moved to the foreground for a batch, so startNextDownload calls
     * showForeground only once per batch. It is cleared when a batch ends or a task is cancelled.
     */
    boolean notificationStarted;
    public Downloader downloader;
    /**
     * Counts the files finished in the current batch. doInBackground increments it after each
     * success, and it is reset to 0 once the queue runs dry.
     */
    int downloadedCount;
    Context appContext;
    /**
     * Listener for download progress
     */
    public volatile DownloadListener listener;
    /**
     * The downloadTask that's currently downloading
     */
    FileDownloadTask downloadTask;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. While it is set, onStartCommand
     * only enqueues files and does not reconfigure the service.
     */
    volatile boolean isDownloading;
    /**
     * Queue of the files waiting to be downloaded
     */
    public final ConcurrentLinkedQueue<DownloadFile> pendingDownloads;
    /**
     * Handler of the main thread
     */
    Handler handler;
    /**
     * Null when the start intent disables notifications, so every use checks for null first.
     */
    ProgressBarNotification notification;
    /**
     * Downloads that were not finished
     */
    public ArrayList<DownloadFile> unfinishedDownloads = new ArrayList<>();
    /**
     * Binder used for communication between the service and the UI
     */
    private final IBinder binder = new DownloadBinder();
    /**
     * Read from the start intent and passed to showForeground.
     */
    private int notificationIconId;
    /**
     * Stands in whenever no UI is bound, so listener calls never need a null check.
     */
    final DownloadListener defaultListener = new NoOpListener();
    public AmazonDownload() {
        // A concurrent queue because the main thread fills it while the background task reads and
        // clears it, for example in handleDownloadError.
        this.pendingDownloads = new ConcurrentLinkedQueue<>();
    }

    /**
     * Builds the intent that onStartCommand reads, so the extra keys must match on both sides.
     * Notifications are always enabled here and use the library's download icon, and startActivity
     * is stored by name and resolved later with Class.forName.
     */
    public static Intent createStartIntent(Context context, String accessKey, String secret, String bucket,
                                           ProgressBarNotification.ProgressBarNotificationTexts notificationTexts,
                                           Class<? extends Activity> startActivity) {
        Intent intent = new Intent(context, AmazonDownload.class);
        intent.putExtra("accessKey", accessKey);
        intent.putExtra("secret", secret);
        intent.putExtra("bucket", bucket);

        intent.putExtra("notificationTexts", notificationTexts);
        intent.putExtra("notificationStartActivity", startActivity.getCanonicalName());
        intent.putExtra("notificationIconId", R.drawable.ic_action_download);
        intent.putExtra("notificationEnabled", true);

        return intent;
    }

    /**
     * Accepts only files with a non-null downloadUri that are not already queued (matched by
     * downloadUri or by equals) and are not the file currently downloading. Each accepted file has
     * its progress reset to 0, and the notification total is refreshed after every addition.
     */
    private void enqueueDownloads(Collection<? extends DownloadFile> downloads) {
        for (DownloadFile download : downloads) {
            final boolean hasChecksum = download.downloadUri != null;
            // only add stuff that hasn't been added already and file is not currently downloaded
            if (hasChecksum && !containsFile(pendingDownloads, download) &&
                    (!((downloader.currentFile != null) && downloader.currentFile.downloadUri.equals(download.downloadUri))) && !pendingDownloads.contains(download)) {
                download.downloadProgress = 0;
                pendingDownloads.add(download);
                updateNotificationProgress();
            }
        }
    }

    /**
     * Matches by downloadUri, not by equals. Returns false for a null file or a null or empty
     * list. When the list is non-empty, the file's downloadUri must be non-null because equals is
     * called on it.
     */
    private static boolean containsFile(Collection<DownloadFile> checkList, DownloadFile file) {
        if (file == null || checkList == null || checkList.isEmpty()) {
            return false;
        }
        for (DownloadFile downloadFile : checkList) {
            if (file.downloadUri.equals(downloadFile.downloadUri)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Set the current download file in the preferences
     *
     * @param key The key of the current file or null to remove the value
     */
    public final void setCurrentDownloadingFile(String key) {
        // Uses the application context captured in onCreate, so this cannot run before onCreate.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        final SharedPreferences.Editor edit = preferences.edit();
        if (key == null) {
            edit.remove("currentDownloadingFile");
        } else {
            edit.putString("currentDownloadingFile", key);
        }
        // apply writes to disk asynchronously, but the in-memory value is visible at once to the
        // getString call in startNextDownload.
        edit.apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, and its setListener is how a UI attaches a listener.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // setCallback routes the downloader's events to the DownloadCallback methods of this
        // service.
        downloader = new DownloaderImpl();
        downloader.setCallback(this);

        listener = defaultListener;

        appContext = getApplicationContext();
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so every posted runnable runs there.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a task runs, only the intent's file list is used. Its credentials and notification
        // settings are ignored.
        if (isDownloading) {
            // currently downloading or starting to download
            if (intent.hasExtra("currentDownloadList")) {
                enqueueDownloads(intent.<DownloadFile>getParcelableArrayListExtra("currentDownloadList"));
            }
        } else {
            // not currently downloading
            if (intent != null) {
                String accessKey = intent.getStringExtra("accessKey");
                String secret = intent.getStringExtra("secret");
                String bucket = intent.getStringExtra("bucket");
                downloader.setCredentials(accessKey, secret, bucket);

                // notificationEnabled defaults to true. An existing notification is reused, so its
                // texts, icon and start activity come from the intent that first created it.
                if (intent.getBooleanExtra("notificationEnabled", true)) {
                    if (notification == null) {
                        ProgressBarNotification.ProgressBarNotificationTexts texts = intent.getParcelableExtra("notificationTexts");
                        notificationIconId = intent.getIntExtra("notificationIconId", 0);
                        String startActivityName = intent.getStringExtra("notificationStartActivity");
                        Class startActivity = null;
                        if (startActivityName != null) {
                            try {
                                // If the lookup fails, startActivity stays null and the
                                // notification is still created.
                                startActivity = Class.forName(startActivityName);
                            } catch (ClassNotFoundException e) {
                                Logger.forTag("AmazonDownload").error(e, "onStartCommand");
                            }
                        }

                        notification = new ProgressBarNotification(this, startActivity, texts);
                    }
                } else {
                    // Dropping the object makes every later notification update a no-op through
                    // the null checks.
                    notification = null;
                }

                if (intent.hasExtra("currentDownloadList")) {
                    enqueueDownloads(intent.<DownloadFile>getParcelableArrayListExtra("currentDownloadList"));
                }
                // A list that adds nothing leaves the queue empty: the service stops as without one.
                if (intent.hasExtra("currentDownloadList") && !pendingDownloads.isEmpty()) {
                    // For example, an intent with three new files arriving while idle queues them
                    // and starts the first task at once. An intent without a list posts
                    // NextDownloadRunnable instead.
                    startNextDownload();
                } else if (!isDownloading) {
                    handler.post(new NextDownloadRunnable(this));
                }
            }
        }

        // If the process is killed, the system does not recreate the service without a new intent,
        // so the in-memory queue is not restored.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Falls back to the no-op listener so that later callbacks do not reach a detached UI.
        // Returning true requests onRebind for the next client.
        listener = defaultListener;
        if (!isDownloading) {
            handler.post(new NextDownloadRunnable(this));
        }
        return true;
    }

    @Override
    public final void onDownloadAdded(DownloadFile file) {
        if (file == null) {
            return;
        }
        // Records the file in unfinishedDownloads, not in the queue. Called by the downloader and
        // by the corrupt-file path in doInBackground, possibly from the background thread.
        this.unfinishedDownloads.add(file);
        handler.post(new DownloadAddedRunnable(this, file));
    }

    /**
     * Moves all remaining downloads to the unfinished downloads, reports the error and clears the queue
     */
    final void handleDownloadError(Exception e) {
        // getRemainingDownloads has to run before the clear, otherwise only the current file would
        // be saved. Emptying the queue makes onPostExecute take its batch-ending branch, and the
        // listener is called on the calling thread rather than through the handler.
        unfinishedDownloads.addAll(getRemainingDownloads());
        listener.onDownloadFailed(e);
        pendingDownloads.clear();

        if (notification != null) {
            notification.showError(e);
        }
        handler.post(new NextDownloadRunnable(this));
    }

    /**
     * Updates the notification when a new download is started or an old one is finished
     */
    public final void updateNotificationProgress() {
        if (notification == null) {
            return;
        }
        // Worked example: 3 files queued while idle give index 1 of 3. After onPreExecute polls
        // the first file, 2 pending plus the active one still gives a total of 3.
        notification.setCurrentIndex(downloadedCount + 1); // +1 for the active download
        int toBeDownloaded = downloadedCount + pendingDownloads.size();
        if (isDownloading) {
            ++toBeDownloaded; // +1 for the current download
        }
        notification.setTotal(toBeDownloaded);
    }

    /**
     * Get a list of all files that are currently being downloaded
     *
     * @return A list of all files that currently being downloaded
     */
    public final ArrayList<DownloadFile> getRemainingDownloads() {
        // The current file goes first unless its downloadUri is already queued, followed by the
        // queue in order. Example: current A with queue B, C gives [A, B, C].
        ArrayList<DownloadFile> result = new ArrayList<>();
        if ((downloader.currentFile != null) && !containsFile(pendingDownloads, downloader.currentFile)) {
            result.add(downloader.currentFile);
        }
        result.addAll(pendingDownloads);
        return result;
    }

    @Override
    public final void onDownloadProgress(DownloadFile file) {
        // The notification is updated on the calling thread, while the listener update runs on the
        // main thread through the handler.
        if (notification != null) {
            notification.updateProgress(file.downloadProgress);
        }
        handler.post(new DownloadProgressRunnable(this, file));
    }

    /**
     * Continue downloading by polling the first file from pendingDownloads
     */
    @SuppressLint("NewApi")
    final void startNextDownload() {
        // Does nothing while a task runs. onPostExecute clears isDownloading before calling this,
        // so the next file can start.
        if (!isDownloading) {

            if (notification != null && !notificationStarted) {
                notificationStarted = true;
                notification.showForeground(notificationIconId);
            }

            // Cancelling a task that has already completed has no effect, whereas a task still
            // running is interrupted.
            if ((downloadTask != null) && !downloadTask.isCancelled()) {
                try {
                    downloadTask.cancel(true);
                } catch (Exception e) {
                    Logger.forTag("AmazonDownload").error(e, "FileDownloadTask::cancel");
                }
            }

            // create a new download task
            downloadTask = new FileDownloadTask();

            // only start the task if the next file is not already marked as downloading in the preferences
            String currentDownloadingFileKey = PreferenceManager.getDefaultSharedPreferences(appContext).getString("currentDownloadingFile", "");
            // Requires a non-empty queue, since the head is dereferenced here. If the head's
            // fileName matches the stored key (ignoring case), no task runs, the head stays queued
            // and only a NextDownloadRunnable is posted.
            if (!currentDownloadingFileKey.equalsIgnoreCase(pendingDownloads.peek().fileName)) {
                setCurrentDownloadingFile(pendingDownloads.peek().fileName);
                // Runs through the instrumentation wrapper on AsyncTask's thread pool rather than
                // the default serial executor.
                AsyncTaskInstrumentation.executeOnExecutor(downloadTask, AsyncTask.THREAD_POOL_EXECUTOR);
                handler.post(new TaskStartedRunnable(this));
            } else {
                // the file is already being downloaded, skip it
                handler.post(new NextDownloadRunnable(this));
            }
        }
    }

    @Override
    public final void onDownloadStarted(DownloadFile file) {
        if (notification != null) {
            ProgressBarNotification progressNotification = notification;
            // Resets the progress bar only when the notification is already in the foreground.
            if (progressNotification.isForeground) {
                progressNotification.updateContentText();
                progressNotification.updateProgress(0);
            }
        }
        handler.post(new DownloadStartedRunnable(this, file));
    }

    /**
     * The class that wraps the download with an AsyncTask
     */
    final class FileDownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... voids) {
            // currentFile comes from the poll in onPreExecute and is null when the queue was empty
            // at that moment.
            if (downloader.currentFile == null) {
                return null;
            }

            final DownloadFile file = downloader.currentFile;
            try {
                ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                    throw new NoInternetException();
                }

                // Downloading into a sibling .tmp file means localFile appears only after a
                // complete download. A failed rename deletes the temp file and counts as
                // corruption.
                File temp = new File(file.localUri + ".tmp");
                File localFile = new File(file.localUri.toString());

                downloader.download(temp, file);

                if (!temp.renameTo(localFile)) {
                    temp.delete();
                    throw new FileCorruptException();
                }

                // A zip is extracted into its own directory, its entry URIs are collected and its
                // localUri is cleared. Any failure during extraction becomes a
                // FileCorruptException, which the outer catch handles.
                if (file instanceof ZipDownloadFile) {
                    try {
                        ZipDownloadFile zip = (ZipDownloadFile) file;
                        File zipFile = new File(zip.localUri.toString());
                        List<Uri> entryUris = ZipDownloadFile.unzip(zipFile.getParent(), zipFile.getName());
                        zip.entryUris.addAll(entryUris);
                        zip.localUri = null;
                        file.setFinished();
                        handler.post(new DownloadFinishedRunnable(AmazonDownload.this, file));
                    } catch (Exception e) {
                        throw new FileCorruptException();
                    }
                } else if (file.isCompleted()) {
                    // Both non-zip branches finish and report the file the same way, except that
                    // the completed branch also calls ensureDirectory with the file's parent and
                    // name.
                    FileUtils.ensureDirectory(localFile.getParent(), localFile.getName());
                    file.setFinished();
                    handler.post(new DownloadFinishedRunnable(AmazonDownload.this, file));
                } else {
                    file.setFinished();
                    handler.post(new DownloadFinishedRunnable(AmazonDownload.this, file));
                }
                // Reached only on success, because every error jumps past this line.
                ++downloadedCount;
                updateNotificationProgress();
            } catch (NoInternetException e) {
                // The no-internet, disk-space and general cases all go through
                // handleDownloadError. That empties the queue, so onPostExecute ends the batch.
                handleDownloadError(e);
                Logger.forTag("AmazonDownload").error(e, "FileDownloadTask::doInBackground");
            } catch (FileCorruptException e) {
                // file is corrupt -> retry download of this file
                Logger.forTag("AmazonDownload").error(e, "FileDownloadTask::doInBackground");
                // The file is recorded through onDownloadAdded, while the queue is left intact, so
                // the batch continues with the next file.
                onDownloadAdded(downloader.currentFile);
            } catch (NotEnoughDiskSpaceException e) {
                // The user doesn't have enough space left on his device
                handleDownloadError(e);
                Logger.forTag("AmazonDownload").error(e, "FileDownloadTask::doInBackground");
            } catch (CancellationException ignored) {
            } catch (Exception e) {
                handleDownloadError(e);
                Logger.forTag("AmazonDownload").error(e, "FileDownloadTask::doInBackground");
            }
            return null;
        }

        @Override
        protected final void onCancelled() {
            super.onCancelled();
            // Clears the stored key, the current file and the flags, but neither starts another
            // file nor notifies the listener.
            setCurrentDownloadingFile(null);
            notificationStarted = false;
            downloader.currentFile = null;
            isDownloading = false;
        }

        @Override
        protected final void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The stored key and isDownloading must be cleared first, otherwise the guard and the
            // preference check in startNextDownload could block the next file.
            setCurrentDownloadingFile(null);
            downloader.currentFile = null;
            isDownloading = false;

            if (pendingDownloads != null && pendingDownloads.size() > 0) {
                startNextDownload(); // continue downloading
            } else {
                if (notification != null) {
                    // A count of 0 here means no file in the batch succeeded, so an error is shown
                    // with a null exception.
                    if (downloadedCount == 0) {
                        notification.showError(null);
                    } else {
                        ProgressBarNotification progressNotification = notification;
                        if (progressNotification.isForeground) {
                            // Swaps the progress bar for the completion texts, leaves the
                            // foreground (which removes the ongoing notification) and re-posts a
                            // plain one under the same id.
                            String title = ProgressBarNotification.ProgressBarNotificationTexts.getCompletionTitle(progressNotification.texts);
                            String text = ProgressBarNotification.ProgressBarNotificationTexts.getCompletionText(progressNotification.texts);
                            progressNotification.builder.setContentTitle(title);
                            progressNotification.builder.setContentText(text);
                            progressNotification.builder.setProgress(0, 0, false);
                            progressNotification.service.stopForeground(true);
                            progressNotification.notificationManager.notify(progressNotification.notificationId, progressNotification.builder.build());
                            progressNotification.isForeground = false;
                        }
                    }
                }
                downloadedCount = 0;

                // handling of all downloads has finished
                notificationStarted = false;

                // onPostExecute runs on the main thread, so the listener hears of completion
                // there.
                listener.onDownloadComplete();

                handler.post(new NextDownloadRunnable(AmazonDownload.this));
            }
        }

        /**
         * Start the next download
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, and computes the totals before the
            // poll and the flag change, as in the worked example above.
            updateNotificationProgress();
            isDownloading = true;
            // After the poll, the file lives only in downloader.currentFile, which is why
            // getRemainingDownloads adds it back separately.
            downloader.currentFile = pendingDownloads.poll();
        }
    }

    /**
     * The binder handed out by onBind, through which a bound UI sets the service's listener.
     */
    public final class DownloadBinder extends Binder {
        // is called by the activity to give this service an update callback, null falls back to the default listener
        public final void setListener(DownloadListener listener) {
            if (listener != null) {
                AmazonDownload.this.listener = listener;
            } else {
                AmazonDownload.this.listener = defaultListener;
            }
            // Posts TaskStartedRunnable after every listener change, including a reset to the
            // default listener.
            handler.post(new TaskStartedRunnable(AmazonDownload.this));
        }
    }
}
