/*
 * Runs on the UI thread once a share link has been fetched: it makes the fragment's loading
 * container invisible (4 is View.INVISIBLE) and starts native URL sharing with the fragment's
 * shareUrl, passing the fragment as the last argument.
 */
package app.ui;

final class ShareUrlRunnable implements Runnable {
    private final SharingFragment$ShareThread$1 target;

    @Override
    public final void run() {
        this.target.thread.fragment.loadingContainer.setVisibility(4);
        FacebookSessions.getInstance(this.target.thread.fragment.getActivity()).openNativeUrlSharing(this.target.thread.fragment.getActivity(), this.target.thread.fragment.shareUrl, this.target.thread.fragment);
    }

    ShareUrlRunnable(SharingFragment$ShareThread$1 shareUrlRunnable) {
        this.target = shareUrlRunnable;
    }
}
