/*
 * Downloads a voice-language zip, shows its progress in a dialog, unpacks it and reports the
 * outcome to a DownloadResultListener. downloadLanguage builds the remote URL and local target
 * path, opens a horizontal ProgressDialog and starts a LanguageDownloadTask whose callbacks go to
 * the inner LanguageDownloadProgressListener. When the download succeeds, that listener retitles
 * the dialog for unpacking and hands the result to VoiceFileManager.unzip; a finished unzip
 * reports STATUS_FINISHED, and failures report an error code. The task is held in a static field
 * shared by all instances, so only one download runs until clearProgressBarsAndDownloadManager
 * nulls it. Cancelling the dialog asks for confirmation before the task is stopped.
 */
package com.dradatro.android.common.voicefeedback;

import com.dradatro.android.butttrainer.lite.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import java.io.File;

import util.DownloadProgressListener;
import util.DownloadResultListener;
import util.LanguageDownloadTask;
import app.ui.Logger;
import util.VoiceFeedbackChecker;
import util.VoiceFileManager;

public class VoiceFeedbackDownloadManager {
    /**
     * Status codes passed to the result listener: cancel arrives through onError with 1, finish
     * through onSuccess with 2, and failures other than the passed-through codes -1 to -3 through
     * onError with 3.
     */
    public static final int STATUS_CANCEL = 1;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_FINISHED = 2;
    private static final String TAG = "vfbDownloadMgr";
    /**
     * Static, so it spans all instances. While it is non-null, a download or unzip is in progress
     * and further downloadLanguage calls do nothing.
     */
    private static LanguageDownloadTask downloadManager = null;
    /**
     * Set from systemName by the progress listener's constructor and used as the target subfolder
     * for unzip.
     */
    private String languageSubFolder;
    final Activity activity;
    /**
     * Runs when the progress dialog is cancelled, for example with the back key, and shows a
     * yes/no confirmation. Yes reports cancel (1), stops the task, removes files through
     * VoiceFileManager.cleanUp and clears state, but only while a task is still held. No shows the
     * progress dialog again and restores the last known progress; if that progress is 100, cleanup
     * has already run, so state is cleared again.
     */
    private final DialogInterface.OnCancelListener cancelDownloadListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(final DialogInterface dialog) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(VoiceFeedbackDownloadManager.this.activity);
            builder.setMessage(VoiceFeedbackDownloadManager.this.activity.getResources().getString(R.string.settings_voice_feedback_cancel_dialog));
            builder.setPositiveButton(VoiceFeedbackDownloadManager.this.activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    if (VoiceFeedbackDownloadManager.downloadManager != null) {
                        VoiceFeedbackDownloadManager.this.listener.onError(1, new Exception("user canceled download of language"), "user canceled download of language");
                        VoiceFeedbackDownloadManager.downloadManager.cancelDownload();
                        VoiceFileManager.cleanUp();
                        VoiceFeedbackDownloadManager.this.clearProgressBarsAndDownloadManager();
                        dialogInterface.dismiss();
                    }
                }
            });
            builder.setNegativeButton(VoiceFeedbackDownloadManager.this.activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    dialogInterface.dismiss();
                    VoiceFeedbackDownloadManager.this.progressDialog.show();
                    if (VoiceFeedbackDownloadManager.this.currentProgress != -1) {
                        VoiceFeedbackDownloadManager.this.progressDialog.setProgress(VoiceFeedbackDownloadManager.this.currentProgress);
                        if (VoiceFeedbackDownloadManager.this.currentProgress == 100) {
                            VoiceFeedbackDownloadManager.this.clearProgressBarsAndDownloadManager();
                        }
                    }
                }
            });
            builder.create().show();
        }
    };
    /**
     * A value of -1 means there is no progress to restore. It is reset at each download start and
     * set to 100 once cleanup has run on the UI thread.
     */
    int currentProgress = -1;
    final DownloadResultListener listener;
    private LanguageDownloadProgressListener progressListener;
    ProgressDialog progressDialog;

    public class LanguageDownloadProgressListener implements DownloadProgressListener {
        /**
         * Only systemName is kept, as the folder the downloaded zip is later unpacked into.
         */
        public LanguageDownloadProgressListener(final String language, final int gender, final String systemName) {
            VoiceFeedbackDownloadManager.this.languageSubFolder = systemName;
        }

        /**
         * Codes -1, -2 and -3 are forwarded unchanged, and any other code is reported as
         * STATUS_ERROR with a generic message. State is cleared in every case so that a new
         * download can start.
         */
        @Override
        public void onError(final int errorCode, final Exception ex, final String message) {
            switch (errorCode) {
                case -3:
                case -2:
                case -1:
                    VoiceFeedbackDownloadManager.this.listener.onError(errorCode, ex, message);
                    break;
                default:
                    VoiceFeedbackDownloadManager.this.listener.onError(3, new Exception("error while downloading"), "error while downloading");
                    break;
            }
            VoiceFeedbackDownloadManager.this.clearProgressBarsAndDownloadManager();
        }

        @Override
        public void onSuccess(final int jobNumber, final Object result) {
            if (VoiceFeedbackDownloadManager.this.activity != null && !VoiceFeedbackDownloadManager.this.activity.isFinishing()) {
                VoiceFeedbackDownloadManager.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VoiceFeedbackDownloadManager.this.progressDialog.setProgress(0);
                        VoiceFeedbackDownloadManager.this.progressDialog.setTitle(VoiceFeedbackDownloadManager.this.activity.getString(R.string.unpacking));
                    }
                });
            }
                VoiceFileManager.unzip((String) result, VoiceFeedbackDownloadManager.this.languageSubFolder, new DownloadProgressListener() {
                    @Override
                    public void onError(final int errorCode, final Exception ex, final String message) {
                        // Any unzip failure is reported as STATUS_ERROR (3), whatever code it came
                        // with.
                        Logger.getLogger("vfbDownloadMgr").debug("error while unzipping");
                        VoiceFeedbackDownloadManager.this.listener.onError(3, new Exception("error while unzipping"), "error while unzipping");
                        VoiceFeedbackDownloadManager.this.clearProgressBarsAndDownloadManager();
                    }

                    @Override
                    public void onSuccess(final int jobNumber, final Object result) {
                        // Cleanup runs before STATUS_FINISHED is reported, so the static task slot
                        // is already free when the result listener reacts.
                        VoiceFeedbackDownloadManager.this.clearProgressBarsAndDownloadManager();
                        VoiceFeedbackDownloadManager.this.listener.onSuccess(2, null);
                    }

                    @Override
                    public void updateProgress(final int progress) {
                        if (VoiceFeedbackDownloadManager.this.activity != null && !VoiceFeedbackDownloadManager.this.activity.isFinishing()) {
                            VoiceFeedbackDownloadManager.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    VoiceFeedbackDownloadManager.this.progressDialog.setProgress(progress);
                                }
                            });
                        }
                    }

                    @Override
                    public void updateProgress(final int current, final int total) {
                    }

                    @Override
                    public void updateStatusText(final int jobNumber, final String progressText) {
                    }
                });
        }

        @Override
        public void updateProgress(final int progress) {
            // Percent progress from the task is posted to the dialog on the UI thread, whose max
            // is 100, and is dropped once the activity is finishing.
            if (VoiceFeedbackDownloadManager.this.activity != null && !VoiceFeedbackDownloadManager.this.activity.isFinishing()) {
                VoiceFeedbackDownloadManager.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VoiceFeedbackDownloadManager.this.progressDialog.setProgress(progress);
                    }
                });
            }
        }

        /**
         * Count-based progress and status text are ignored; only percent progress reaches the
         * dialog.
         */
        @Override
        public void updateProgress(final int current, final int total) {
        }

        @Override
        public void updateStatusText(final int jobNumber, final String text) {
        }
    }

    public VoiceFeedbackDownloadManager(final Activity context, final DownloadResultListener resultListener) {
        this.activity = context;
        this.listener = resultListener;
    }

    /**
     * Frees the static task slot first, so it is freed even when the activity is finishing and no
     * UI work is posted. The dismiss, the progress reset and currentProgress = 100 run later on
     * the UI thread; the value 100 tells the No button of the cancel dialog to clear state rather
     * than wait.
     */
    final void clearProgressBarsAndDownloadManager() {
        VoiceFeedbackDownloadManager.downloadManager = null;
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Activity currentActivity = VoiceFeedbackDownloadManager.this.activity;
                    final Dialog dialog = VoiceFeedbackDownloadManager.this.progressDialog;
                    if (currentActivity != null && !currentActivity.isFinishing() && dialog != null && dialog.isShowing()) {
                        // Dismiss can throw IllegalArgumentException when the dialog's window is
                        // no longer attached; the exception is ignored so that the rest of the
                        // cleanup still runs.
                        try {
                            dialog.dismiss();
                        }
                        catch (IllegalArgumentException ex) {
                        }
                    }
                    VoiceFeedbackDownloadManager.this.progressDialog.setProgress(0);
                    VoiceFeedbackDownloadManager.this.currentProgress = 100;
                }
            });
        }
    }

    /**
     * Short form using the default platform and no local subfolder. In the full overload
     * systemName comes last, after platform and localFolder.
     */
    public void downloadLanguage(String language, final String version, final int gender, final String systemName) {
        this.downloadLanguage(language, version, gender, "android", null, systemName);
    }

    public void downloadLanguage(String language, final String version, final int gender, final String systemName, final String localFolder) {
        this.downloadLanguage(language, version, gender, "android", localFolder, systemName);
    }

    /**
     * Does nothing, and calls no listener, unless language and version are non-empty, a network is
     * connected or connecting, VoiceFeedbackChecker.isAvailable() holds and no task is held in the
     * static slot. A null or empty platform falls back to "android". Language and gender go no
     * further than the progress listener's constructor.
     */
    public void downloadLanguage(String language, final String version, final int gender, String platform, final String localFolder, final String systemName) {
        if (language != null && language.length() > 0 && version != null && version.length() > 0) {
            if (platform == null || platform.length() == 0) {
                platform = "android";
            }
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            final ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService("connectivity");
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting() && VoiceFeedbackChecker.isAvailable()) {
                // only one download runs at a time
                if (VoiceFeedbackDownloadManager.downloadManager == null) {
                    this.currentProgress = -1;
                    // Each download gets a fresh dialog: max 100, null formats hide the number and
                    // percent text, style 1 is the horizontal bar, and cancelling goes to the
                    // confirmation listener.
                    this.progressDialog = new ProgressDialog(this.activity);
                    this.progressDialog.setMax(100);
                    this.progressDialog.setProgress(0);
                    this.progressDialog.setProgressNumberFormat(null);
                    this.progressDialog.setProgressPercentFormat(null);
                    this.progressDialog.setProgressStyle(1);
                    this.progressDialog.setTitle(this.activity.getString(R.string.downloading));
                    this.progressDialog.setCancelable(true);
                    this.progressDialog.setOnCancelListener(this.cancelDownloadListener);
                    this.progressDialog.show();
                    this.progressListener = new LanguageDownloadProgressListener(language, gender, systemName);
                    VoiceFeedbackDownloadManager.downloadManager = new LanguageDownloadTask(this.activity.getApplicationContext(), this.progressListener);
                    // The remote path is platform/systemName/systemName plus version plus ".zip"
                    // under the voice base address. For example, systemName voiceA and version 2
                    // give android/voiceA/voiceA2.zip, and the same voiceA2.zip is used as the
                    // local file name.
                    final String url = "https://cdn.example/voices/" + platform + File.separator + systemName + File.separator + systemName + version + ".zip";
                    final StringBuilder sb = new StringBuilder();
                    final Context applicationContext = this.activity.getApplicationContext();
                    // The local target is the app's files directory plus "audio", then localFolder
                    // when one is given, for example files/audio/extra.
                    String localPath = sb.append(applicationContext == null ? null : applicationContext.getFilesDir().getPath()).append(File.separator).append("audio").toString();
                    if (localFolder != null && localFolder.length() > 0) {
                        localPath = localPath + File.separator + localFolder;
                    }
                    final String fileName = systemName + version + ".zip";
                    Logger.getLogger("vfbDownloadMgr").debug(url + "   -    " + localPath + "       -      " + fileName);
                    // The task receives the URL, the target directory and the file name, in that
                    // order.
                    VoiceFeedbackDownloadManager.downloadManager.execute(new String[] { url, localPath, fileName });
                }
            }
        }
    }
}
