package app.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * Relay over a subject whose onNext calls may come from several threads: calls are serialized
 * before they reach the subject.
 */
public final class ValueRelay<T> extends Relay<T> {
    private final Subject<T> actual;

    public ValueRelay(Subject<T> actual) {
        this.actual = actual.toSerialized();
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        this.actual.subscribe(observer);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.actual.onSubscribe(d);
    }

    @Override
    public final void onNext(T value) {
        this.actual.onNext(value);
    }

    @Override
    public final void onError(Throwable e) {
        this.actual.onError(e);
    }

    @Override
    public final void onComplete() {
        this.actual.onComplete();
    }

    @Override
    public final boolean hasObservers() {
        return this.actual.hasObservers();
    }

    @Override
    public final boolean hasThrowable() {
        return this.actual.hasThrowable();
    }

    @Override
    public final boolean hasComplete() {
        return this.actual.hasComplete();
    }

    @Override
    public final Throwable getThrowable() {
        return this.actual.getThrowable();
    }
}
