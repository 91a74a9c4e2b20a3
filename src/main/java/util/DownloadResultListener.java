package util;

/**
 * Told how a voice language download ended: onSuccess with a status, or onError with an error
 * code (1 cancelled, 3 failed; negative codes from the download itself).
 */
public interface DownloadResultListener {
    void onError(int errorCode, Exception ex, String message);

    void onSuccess(int status, Object result);
}
