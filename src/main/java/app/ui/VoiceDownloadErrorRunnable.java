/*
 * Shows an error dialog for a failed voice download on the owner's activity reached through a
 * VoiceFeedbackLanguagePreferenceChangeListener$4. run picks the message string by error code and
 * does nothing for unknown codes or when the activity is finishing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.android.voicefeedback.R;
import com.dradatro.android.voicefeedback.preference.VoiceFeedbackLanguagePreferenceChangeListener$4;

/**
 * Runnable that shows an error dialog for a failed voice download, chosen by the error code.
 */
public final class VoiceDownloadErrorRunnable implements Runnable {

    private final VoiceFeedbackLanguagePreferenceChangeListener$4 listener;
    private final int errorCode;

    public VoiceDownloadErrorRunnable(final VoiceFeedbackLanguagePreferenceChangeListener$4 listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override public void run() {
        VoiceFeedbackLanguagePreferenceChangeListener$4 listener = this.listener;
        int errorCode = this.errorCode;

        // Checked first so no dialog is created for an activity that is already finishing.
        if (!listener.owner.activity.isFinishing()) {
            Dialog dialog;

            // Each handled code maps to one message under the same title and OK button: -4 to
            // vfb__sd_not_writable, -1 to network_error, -2 to vfb__error_voice_download; any
            // other code shows nothing.
            switch (errorCode) {
                case -4:
                    Activity activity = listener.owner.activity;
                    dialog = DialogFactory.createDialogFromStringIds(listener.owner.activity, R.string.vfb__error_voice_download_title, R.string.vfb__sd_not_writable, R.string.ok);
                    // isFinishing is read again right before show, so a null dialog from the
                    // factory or a finishing activity shows nothing.
                    if (dialog != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                    break;

                case -1:
                    activity = listener.owner.activity;
                    dialog = DialogFactory.createDialogFromStringIds(listener.owner.activity, R.string.vfb__error_voice_download_title, R.string.network_error, R.string.ok);
                    if (dialog != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                    break;

                case -2:
                    activity = listener.owner.activity;
                    dialog = DialogFactory.createDialogFromStringIds(listener.owner.activity, R.string.vfb__error_voice_download_title, R.string.vfb__error_voice_download, R.string.ok);
                    if (dialog != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
