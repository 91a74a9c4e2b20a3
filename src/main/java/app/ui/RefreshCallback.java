/*
 * Invalidation listener that ends an active pull-to-refresh on API levels below 23 when no refresh
 * is in progress. It clears the pull flag, shows the content, hides the loading and footer views,
 * stops the refresh indicator and tells the host's callback.
 */
package app.ui;

import android.os.Build;
import android.view.View;

final class RefreshCallback implements InvalidationNotifier.InvalidateListener {
    final PullToRefreshHost host;

    RefreshCallback(PullToRefreshHost host) {
        this.host = host;
    }

    @Override
    public final void onInvalidate() {
        // All three conditions must hold. Otherwise the invalidation changes nothing.
        if (this.host.pullActive && Build.VERSION.SDK_INT < 23 && !this.host.refreshInProgress) {
            this.host.pullActive = false;
            PullToRefreshHost.access$4500(this.host);
            this.host.content.setVisibility(View.VISIBLE);
            this.host.loadingView.setVisibility(View.GONE);
            this.host.refreshLayout.setRefreshing(false);
            PullToRefreshHost refreshHost = this.host;
            refreshHost.footer.setVisibility(View.GONE);
            // The host's callback is optional, and a null one is skipped.
            if (refreshHost.callback != null) {
                refreshHost.callback.onRefreshFinished();
            }

        }
    }
}
