package app.ui;

import com.dradatro.android.amazon.files.DownloadFile;

import java.io.File;

/**
 * Fetches one file of the download service's queue from an S3 bucket. currentFile is the file the
 * service is working on; the callback hears when a file starts, progresses or is handed back.
 */
public abstract class Downloader {

    public volatile DownloadFile currentFile;
    protected DownloadCallback callback;

    public interface DownloadCallback {
        void onDownloadAdded(DownloadFile file);

        void onDownloadProgress(DownloadFile file);

        void onDownloadStarted(DownloadFile file);
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public abstract void setCredentials(String accessKey, String secret, String bucket);

    /**
     * Downloads file (its downloadUri is the key in the bucket) into target.
     */
    public abstract void download(File target, DownloadFile file) throws Exception;
}
