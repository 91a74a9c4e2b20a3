/*
 * Event consumer that refreshes its account header view on every event and ignores the event's
 * value.
 */
package app.ui;

final class RefreshObserver implements EventConsumer {
    private final AccountHeaderView target;

    @Override
    public final void onNext(Object obj) {
        this.target.refresh();
    }

    RefreshObserver(AccountHeaderView accountHeaderView) {
        this.target = accountHeaderView;
    }
}
