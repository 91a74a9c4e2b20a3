/*
 * Forwards content change notifications to a presenter: each onChange, dispatched through the
 * given handler, calls the presenter's refresh.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

final class ChangeObserver extends ContentObserver {

    private final BasePlayerPresenter callback;

    public ChangeObserver(Handler handler, BasePlayerPresenter callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Self-caused change notifications are not requested from this observer.
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        callback.refresh();
    }
}
