/*
 * Runnable that hides the helper's banner snackbar if it is currently on screen.
 */
package app.ui;

final class BannerDismissTask implements Runnable {
    private final SsoUiHelper helper;

    BannerDismissTask(SsoUiHelper banner) {
        helper = banner;
    }

    @Override
    public final void run() {
        SsoUiHelper helper = this.helper;
        // The null check covers a banner that was never built, and isShown skips one already gone,
        // so a late run does nothing.
        if (helper.snackbar != null && helper.snackbar.isShown()) {
            this.helper.snackbar.dismiss();
        }
    }
}
