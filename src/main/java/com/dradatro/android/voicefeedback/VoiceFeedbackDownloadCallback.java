package com.dradatro.android.voicefeedback;

/**
 * Told on the UI thread how the download of a voice coach language ended.
 */
public interface VoiceFeedbackDownloadCallback {

    void onDownloadSucceeded();

    void onDownloadError();
}
