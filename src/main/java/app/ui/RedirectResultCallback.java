/*
 * Receives the outcome of the redirect lookup that ATClosure4 starts. Success records auth result
 * 1 and failure records 2. Both paths clear redirectPending, hide progress and finish the
 * activity.
 */
package app.ui;

final class RedirectResultCallback implements WebAuthActivity.ResultCallback2 {
    final ATClosure4 client;

    RedirectResultCallback(ATClosure4 client) {
        this.client = client;
    }

    @Override
    public final void onSuccess() {
        ATClosure4 closure = client;
        // Cleared before progress is hidden, so ATClosure3 no longer treats the redirect as
        // pending.
        closure.activity.redirectPending.set(false);
        closure.activity.setAuthResult(1);
        closure = client;
        closure.activity.showProgress(false);
        closure.activity.finish();
    }

    @Override
    public final void onFailure() {
        ATClosure4 closure = client;
        closure.activity.redirectPending.set(false);
        closure.activity.setAuthResult(2);
        closure = client;
        closure.activity.showProgress(false);
        closure.activity.finish();
    }
}
