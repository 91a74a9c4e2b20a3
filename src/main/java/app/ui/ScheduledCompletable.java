package app.ui;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

/**
 * Completable that subscribes to its source on the given scheduler.
 */
public final class ScheduledCompletable extends Completable {
    final Completable source;
    final Scheduler scheduler;

    public ScheduledCompletable(Completable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected final void subscribeActual(CompletableObserver observer) {
        this.source.subscribeOn(this.scheduler).subscribe(observer);
    }
}
