/*
 * Forwards any click to the owning EmptyStateView's ctaListener, read at click time so later
 * changes apply. A null listener means the click is ignored.
 */
package app.ui;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {
    private final EmptyStateView owner;

    @Override
    public final void onClick(View view) {
        EmptyStateView emptyStateView = owner;
        if (emptyStateView.ctaListener != null) {
            emptyStateView.ctaListener.onCtaClick();
        }
    }

    ForwardingClickListener(EmptyStateView owner) {
        this.owner = owner;
    }
}
