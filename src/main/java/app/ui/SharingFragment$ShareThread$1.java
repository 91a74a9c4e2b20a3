/*
 * Callback for the share-link request: when the request finishes, it posts ShareUrlRunnable to the
 * UI thread, but only while the fragment's activity exists and is not finishing.
 */
package app.ui;

import com.dradatro.android.common.sharing.SharingService;

final class SharingFragment$ShareThread$1 implements SharingService.SharingCallback {
    final SharingFragment$ShareThread thread;

    SharingFragment$ShareThread$1(SharingFragment$ShareThread thread) {
        this.thread = thread;
    }

    @Override
    public final void onFinished() {
        if (this.thread.fragment.getActivity() != null && !this.thread.fragment.getActivity().isFinishing()) {
            // onFinished may arrive on a background thread, so the view work is moved to the UI
            // thread.
            this.thread.fragment.getActivity().runOnUiThread(new ShareUrlRunnable(this));
        }
    }
}
