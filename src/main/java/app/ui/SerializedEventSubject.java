package app.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * An {@link EventSubject} over another subject (a behaviour subject, so observers get the latest
 * value). Values may be pushed from several threads: pushes are serialized.
 */
public final class SerializedEventSubject<T> extends EventSubject<T> {
    private final Subject<T> actual;

    public SerializedEventSubject(Subject<T> actual) {
        this.actual = actual;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.actual.subscribe(observer);
    }

    @Override
    public synchronized void onSubscribe(Disposable d) {
        this.actual.onSubscribe(d);
    }

    @Override
    public synchronized void onNext(T value) {
        this.actual.onNext(value);
    }

    @Override
    public synchronized void onError(Throwable e) {
        this.actual.onError(e);
    }

    @Override
    public synchronized void onComplete() {
        this.actual.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return this.actual.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return this.actual.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return this.actual.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return this.actual.getThrowable();
    }
}
