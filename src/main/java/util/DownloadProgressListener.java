package util;

/**
 * Follows one step of a voice language download (the download, then the unpacking): progress in
 * percent or as current/total, a status text, and the end of the step.
 */
public interface DownloadProgressListener extends DownloadResultListener {
    void updateProgress(int progress);

    void updateProgress(int current, int total);

    void updateStatusText(int jobNumber, String text);
}
